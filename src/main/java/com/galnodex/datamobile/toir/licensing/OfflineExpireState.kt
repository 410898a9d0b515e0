package com.galnodex.datamobile.toir.licensing

/**
 * Состояние срока действия Offline режима по EPOCH времени
 */
enum class OfflineExpireState {
    /** Действителен */
    OK,
    /** Истёк срок действия*/
    EXPIRED,
    /** Отсутствует */
    UNKNOWN;

    companion object {
        fun getByTimestamp(timestamp: Long?): OfflineExpireState {
            // Zero or negative timestamps count as absent (UNKNOWN); seconds are scaled to
            // milliseconds before comparing.
            if(timestamp != null && timestamp > 0) {
                return if (timestamp * 1000 < System.currentTimeMillis()) EXPIRED else OK
            }
            return UNKNOWN
        }
    }
}
