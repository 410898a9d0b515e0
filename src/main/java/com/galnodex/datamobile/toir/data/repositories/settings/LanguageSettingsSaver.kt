/*
 * Declares the write operations for language settings: the selected language and the sign-in
 * button flag.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import android.content.Context
import com.galnodex.datamobile.toir.domain.enums.Language

interface LanguageSettingsSaver : SettingsSaver {
    suspend fun saveLanguage(context: Context, language: Language)

    suspend fun saveIsShowButtonInSignIn(value: Boolean)
}
