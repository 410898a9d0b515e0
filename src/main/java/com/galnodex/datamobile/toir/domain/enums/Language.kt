/*
 * Interface languages, each with an integer id and a lowercase code. Lookup by either one returns
 * null when nothing matches.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class Language(val id: Int, val code: String) {
    RU(0, "ru"),
    EN(1, "en"),
    UZ(2, "uz");

    companion object {
        fun getById(id: Int): Language? {
            return entries.firstOrNull { it.id == id }
        }

        /**
         * Matching is exact and case-sensitive, so "RU" or "Ru" gives null and only "ru", "en" and
         * "uz" match.
         */
        fun getByCode(code: String): Language? {
            return entries.firstOrNull { it.code == code }
        }
    }

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return when (this) {
            RU -> resourcesProvider.getString(R.string.enum_language_name_ru)
            EN -> resourcesProvider.getString(R.string.enum_language_name_en)
            UZ -> resourcesProvider.getString(R.string.enum_language_name_uz)
        }
    }

    /**
     * Gives the code with a capital first letter, e.g. EN gives "En". This value comes from no
     * resources, unlike the localized stringValue.
     */
    fun stringCodeValue(): String {
        return when (this) {
            RU -> "Ru"
            EN -> "En"
            UZ -> "Uz"
        }
    }
}
