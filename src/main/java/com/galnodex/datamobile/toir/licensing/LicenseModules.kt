/*
 * Enumerates licence feature modules, each keyed by a numeric id.
 */
package com.galnodex.datamobile.toir.licensing

/**
 * Фичи лицензии
 */
enum class LicenseModules(val id: Int) {
    RFID(4);

    fun stringValue(): String {
        return when (this) {
            RFID -> "RFID"
        }
    }

    companion object {

        /**
         * Excludes RFID, so with RFID as the only entry this list is empty.
         */
        fun all(): List<LicenseModules> =
            entries.filter { it != RFID }

        fun nothing(): List<LicenseModules> =
            listOf()

        /**
         * Unknown ids such as 1 give null.
         */
        fun getById(id: Int): LicenseModules? =
            LicenseModules.entries.find { it.id == id }
    }
}
