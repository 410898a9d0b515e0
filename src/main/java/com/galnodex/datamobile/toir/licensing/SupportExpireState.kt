package com.galnodex.datamobile.toir.licensing

/**
 * Состояние срока действия поддержки по доступу к облаку
 */
enum class SupportExpireState {
    /** Доступ разрешён */
    OK,
    /** Доступ запрещён */
    EXPIRED,
    /** Отсутствует */
    UNKNOWN;

    companion object {
        fun getByTimestamp(timestamp: Long?, buildTimestamp: Long): SupportExpireState {
            timestamp?.let {
                // Compared with buildTimestamp in milliseconds, not the clock: support ending
                // before the build is EXPIRED.
                if (timestamp * 1000 < buildTimestamp) return EXPIRED else return OK
            }
            return UNKNOWN
        }
    }
}
