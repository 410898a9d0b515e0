package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler.LicenseActionHandler

/**
 * Fallback для [LocalLicenseActionHandler], если он не был предоставлен.
 * Бросает ошибку, явно указывая на проблему конфигурации приложения.
 */
internal val MissingLicenseActionHandler: () -> LicenseActionHandler = {
    error("No LicenseActionHandler provided")
}
