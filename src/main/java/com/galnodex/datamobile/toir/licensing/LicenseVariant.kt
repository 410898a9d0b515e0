/*
 * Maps licence variants to numeric ids, where None uses -1.
 */
package com.galnodex.datamobile.toir.licensing

/**
 * Варианты вид лицензии
 */
enum class LicenseVariant(val id: Int) {
    None(-1),
    LifetimeFile(0),
    Cloud(1);

    companion object {
        /**
         * Returns null when no variant has the id, e.g. 2.
         */
        fun getById(id: Int): LicenseVariant? =
            LicenseVariant.entries.find { it.id == id }
    }
}
