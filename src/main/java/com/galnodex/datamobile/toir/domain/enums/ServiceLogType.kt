/*
 * Service log categories persisted as integer codes 0 to 5.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class ServiceLogType(val value: Int) {
    ACTION(0),
    USER_ACTION(1),
    ERROR(2),
    USER_ERROR(3),
    EXCHANGE(4),
    CLOUD(5);

    /**
     * return ServiceLogType by value or ACTION
     */
    companion object {
        /**
         * For example, 4 gives EXCHANGE and 9 gives ACTION.
         */
        fun getByValue(value: Int): ServiceLogType {
            val enum: ServiceLogType? = entries.firstOrNull { it.value == value }
            return enum ?: ACTION
        }
    }
}
