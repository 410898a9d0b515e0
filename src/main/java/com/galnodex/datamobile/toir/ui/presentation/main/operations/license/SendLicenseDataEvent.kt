package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

/**
 * Whatever getEventLicenseDataFromSettings returns is sent exactly as it is.
 */
suspend fun LicenseViewModelImpl.sendLicenseDataEvent() {
    val event = getEventLicenseDataFromSettings()
    sendEvent(event)
}
