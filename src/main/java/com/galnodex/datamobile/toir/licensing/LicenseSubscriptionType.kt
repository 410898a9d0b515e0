/*
 * Maps subscription kinds to the ids 1 and 2.
 */
package com.galnodex.datamobile.toir.licensing

/**
 * Вид подписки mScanPort
 */
enum class LicenseSubscriptionType(val id: Int) {
    Cloud(1),
    Lifetime(2);

    companion object {
        /**
         * Any other id, including 0, gives null.
         */
        fun getById(id: Int): LicenseSubscriptionType? =
            LicenseSubscriptionType.entries.find { it.id == id }
    }
}
