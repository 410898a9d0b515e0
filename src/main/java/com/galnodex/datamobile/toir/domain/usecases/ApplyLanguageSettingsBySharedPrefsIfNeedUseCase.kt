/*
 * Brings the DataStore language in line with the integer language id kept in the private
 * "language_preferences" SharedPreferences file. The run method reads both ids, using the default
 * language id on either side when nothing is stored. It then writes the SharedPreferences id into
 * the DataStore only on a mismatch. The DataStore is read once with first(), so the call suspends
 * until that store emits its first value.
 */
package com.galnodex.datamobile.toir.domain.usecases

import android.content.Context
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.sources.dataStore.LanguagePreferencesStore
import com.galnodex.datamobile.toir.extensions.editItem
import kotlinx.coroutines.flow.first

class ApplyLanguageSettingsBySharedPrefsIfNeedUseCase() :
    UseCase<UseCase.None, ApplyLanguageSettingsBySharedPrefsIfNeedUseCase.Params>() {

    data class Params(val context: Context)

    // Copies the language from SharedPreferences into the DataStore when the two differ.
    override suspend fun run(params: Params): Either<Failure, None> {
        val context = params.context
        val defLanguage = LanguagePreferencesStore.Data.Defaults.language.id
        val sharedPref = context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)
        /**
         * If neither store has a value, both sides resolve to the same default id, so no write
         * happens.
         */
        val sharedPrefLanguageId = sharedPref.getInt("language", defLanguage)
        val dataStorePref = with(LanguagePreferencesStore) { context.languagePreferencesStore }.data.first()
        val dataStorePrefLanguageId = dataStorePref.get(LanguagePreferencesStore.Data.Keys.LANGUAGE) ?: defLanguage

        if (sharedPrefLanguageId != dataStorePrefLanguageId) {
            with(LanguagePreferencesStore) { context.languagePreferencesStore }.editItem(
                LanguagePreferencesStore.Data.Keys.LANGUAGE, sharedPrefLanguageId
            )
        }

        /**
         * The result is always Right with None; any exception from reading or editing the stores
         * is not caught here.
         */
        return None.toRight()
    }
}
