package com.galnodex.datamobile.toir.licensing

/**
 * Получения данных с лицензирования приложения
 */
enum class LicenseSource {
    /** Из файла */
    File,
    /** Виртульно (Из настроечного файла) */
    Virtual
}
