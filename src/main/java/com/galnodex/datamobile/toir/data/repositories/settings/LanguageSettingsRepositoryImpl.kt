/*
 * Exposes language settings as a flow and saves them to a DataStore fetched from
 * PreferencesDataStore. Reads map the stored keys to a LanguageSettingsEntity and fill in
 * defaults, and every save runs inside handleSave.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.datamobile.toir.data.prefs.entities.LanguageSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.LanguagePreferencesStore.Data.Defaults
import com.galnodex.datamobile.toir.data.sources.dataStore.LanguagePreferencesStore.Data.Keys
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LanguageSettingsRepositoryImpl(
    private val preferencesDataStore: PreferencesDataStore
) : LanguageSettingsRepository {
    /**
     * The DataStore is fetched from preferencesDataStore again on every access and is not cached
     * here.
     */
    private val preferences: DataStore<Preferences>
        get() = preferencesDataStore.getLanguagePreferences()

    /**
     * An IOException while reading is replaced by empty preferences, so subscribers get the
     * default entity instead of an error; any other exception is rethrown.
     */
    override fun settingsFlow(): Flow<LanguageSettingsEntity> =
        preferences.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }.map(::mapPreferencesToEntity).asSettingsFlow()

    override suspend fun settings(): LanguageSettingsEntity {
        // Suspends until the flow emits its first entity and returns only that one value.
        return settingsFlow().first()
    }

    override var listener: SettingsRepository.Listener? = null

    override suspend fun saveLanguage(context: Context, language: Language) {
        handleSave {
            // Сохраняем в SharedPreferences.
            val sharedPreferences =
                context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)
            // The language id goes to the "language_preferences" SharedPreferences file under key
            // "language" before the DataStore write; apply() commits asynchronously.
            with(sharedPreferences.edit()) { // Корректная запись данных в Shared Preferences
                putInt("language", language.id)
                apply()
            }

            // Сохраняем в DataStore.

            preferences.editItem(Keys.LANGUAGE, language.id)
        }
    }

    override suspend fun saveIsShowButtonInSignIn(value: Boolean) {
        handleSave { preferences.editItem(Keys.IS_SHOW_BUTTON_IN_SIGN_IN, value) }
    }

    private fun mapPreferencesToEntity(preferences: Preferences): LanguageSettingsEntity {
        val languageId = preferences[Keys.LANGUAGE] ?: Defaults.language.id

        // A missing key and an id that getById does not recognise (returns null) both end up as
        // Defaults.language.
        val language = Language.getById(languageId) ?: Defaults.language

        // When the flag has never been saved, it reads as true.
        val isShowButtonInSignIn = preferences[Keys.IS_SHOW_BUTTON_IN_SIGN_IN] ?: true

        return LanguageSettingsEntity(
            language = language,
            isShowButtonInSignIn = isShowButtonInSignIn
        )
    }
}
