/*
 * Declares the Preferences DataStore for the interface language and for showing the language
 * button on sign-in, with its keys and fallback values. The language is kept under an int key
 * while its default is a Language value, so reads and writes convert between the two.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.galnodex.datamobile.toir.domain.enums.Language

/**
 * DataStore для хранения настроек языка.
 */
object LanguagePreferencesStore {
    /**
     * Unlike the other store names, this one is public; it is also the backing file name, so
     * changing it drops saved language settings.
     */
    const val DATA_STORE_NAME = "language_preferences"

    val Context.languagePreferencesStore by preferencesDataStore(
        name = DATA_STORE_NAME
    )

    object Data {
        object Keys {
            /**
             * Язык интерфейса приложения.
             */
            val LANGUAGE = intPreferencesKey(Names.LANGUAGE)

            /**
             * Настройка отображения кнопки смены локализации на экране входа в приложение.
             */
            val IS_SHOW_BUTTON_IN_SIGN_IN = booleanPreferencesKey(Names.IS_SHOW_BUTTON_IN_SIGN_IN)
        }

        object Names {
            const val LANGUAGE = "language"
            const val IS_SHOW_BUTTON_IN_SIGN_IN = "is_show_button_in_sign_in"
            const val IS_NEED_APPLY_SYSTEM_LOCALE = "is_need_apply_system_locale"
        }

        object Defaults {
            val language: Language = Language.RU

            /**
             * Because this is const, the value true is inlined into callers at compile time.
             */
            const val isShowButtonInSignIn: Boolean = true
        }
    }
}
