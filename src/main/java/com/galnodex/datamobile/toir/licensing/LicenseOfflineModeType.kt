/*
 * Maps offline mode kinds to numeric ids for lookup.
 */
package com.galnodex.datamobile.toir.licensing

/**
 * Вид Offline режима лицензии
 */
enum class LicenseOfflineModeType(val id: Int){
    /** Пользовательский */
    USER(0),
    /** Системный */
    SYSTEM(1);

    companion object {
        /**
         * Returns null for any id other than 0 or 1.
         */
        fun fromId(id: Int): LicenseOfflineModeType? =
            LicenseOfflineModeType.entries.find { it.id == id }
    }
}
