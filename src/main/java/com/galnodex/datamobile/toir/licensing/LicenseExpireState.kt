package com.galnodex.datamobile.toir.licensing

/**
 * Состояние срока действия лицензии по времени
 */
enum class LicenseExpireState {
    /** Не истёк */
    OK,
    /** Истёк срок действия*/
    EXPIRED,
    /** Отсутствует */
    UNKNOWN;

    companion object {
        fun getByTimestamp(timestamp: Long?): LicenseExpireState {
            timestamp?.let {
                // Timestamp is in seconds: 1700000000 becomes 1700000000000 ms before comparing;
                // null gives UNKNOWN.
                if (timestamp * 1000 < System.currentTimeMillis()) return EXPIRED else return OK
            }
            return UNKNOWN
        }
    }
}
