package com.galnodex.datamobile.toir.domain.usecases

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.sources.dataStore.LanguagePreferencesStore
import com.galnodex.datamobile.toir.domain.enums.Language
import java.util.Locale

/**
 * Use case for setting the locale of an Android application.
 */
class SetLocaleUseCase : UseCase<Context, SetLocaleUseCase.Params>() {

    /**
     * Parameters for the use case.
     *
     * @property context The Android context.
     */
    data class Params(val context: Context)

    /**
     * Executes the use case.
     *
     * @param params The parameters for the use case.
     * @return Either a Failure or the new Context with the updated locale.
     */
    override suspend fun run(params: Params): Either<Failure, Context> {
        val context = params.context
        /**
         * When the flag has never been stored, it defaults to true, so the first run takes the
         * system-locale branch.
         */
        val isNeedApplySystemLocale = getSharedPreferences(context).getBoolean(IS_NEED_APPLY_SYSTEM_LOCALE, true)
        val languageCode = getSharedPreferences(context).getInt(LANGUAGE, LanguagePreferencesStore.Data.Defaults.language.id)
        /**
         * An unknown stored id falls back to the default language code instead of failing.
         */
        val newLanguage = Language.getById(languageCode)?.code ?: LanguagePreferencesStore.Data.Defaults.language.code

        return when {
            isNeedApplySystemLocale -> {
                // The flag is cleared before the system locale is checked, so the system locale is
                // considered only once. On that run the caller gets back the unchanged context,
                // and any newly saved language applies from the next run.
                saveIsNeedApplySystemLocaleToFalse(context)
                applySystemLocaleToAppLanguageSetting(context, newLanguage).map { context }
            }
            else -> createContextWithLocale(context, newLanguage)
        }
    }

    /**
     * Applies the system locale to the app language setting.
     *
     * @param context The Android context.
     * @param languageCode The language code to apply.
     * @return Either a Failure or None.
     */
    private fun applySystemLocaleToAppLanguageSetting(context: Context, languageCode: String): Either<Failure, None> {
        getSystemLocale(context)?.let {
            // The system language is saved only if it differs from the stored language and matches
            // the code of some Language entry. Otherwise the stored setting stays as it is.
            if (it.language != null && it.language != languageCode && Language.entries.map { lang -> lang.code }.contains(it.language)) {
                saveNewLanguage(context, it.language)
            }
        }

        return None.toRight()
    }

    /**
     * Creates a new context with the specified locale.
     *
     * @param context The Android context.
     * @param languageCode The language code to use.
     * @return Either a Failure or the Context with the new locale.
     */
    private fun createContextWithLocale(context: Context, languageCode: String): Either<Failure, Context> {
        val resultContext: Context

        // If the context already uses the requested language, it is returned untouched and no
        // configuration is changed.
        if (getSystemLocale(context)?.language != languageCode) {
            val config = context.resources.configuration
            val systemLocale = getSystemLocale(config)

            if (systemLocale?.language != languageCode) {
                // The locale carries only a language code, with no country or variant.
                val locale = Locale(languageCode)
                // This changes the JVM default locale for the whole process, not just this
                // context.
                Locale.setDefault(locale)
                setSystemLocale(config, locale)
            }

            resultContext = createConfigurationContext(context, config)
            // The application context's resources are updated as well, so resources loaded through
            // it also use the new locale.
            context.applicationContext?.resources?.updateConfiguration(config, context.resources.displayMetrics)
        } else {
            resultContext = context
        }

        return resultContext.toRight()
    }

    /**
     * Retrieves the system locale from the Android context.
     *
     * @param context The Android context.
     * @return The system Locale, if available; otherwise, null.
     */
    private fun getSystemLocale(context: Context): Locale? {
        val config = context.resources.configuration
        return getSystemLocale(config)
    }

    /**
     * Retrieves the system locale from the Configuration.
     *
     * @param config The Android Configuration.
     * @return The system Locale, if available; otherwise, null.
     */
    private fun getSystemLocale(config: Configuration): Locale? {
        // On API levels above 24 the first entry of the locale list is used. Otherwise the
        // deprecated single locale field is read.
        return if (Build.VERSION.SDK_INT > 24) config.locales[0] else config.locale
    }

    /**
     * Sets the system locale for the specified Configuration.
     *
     * @param config The Android Configuration.
     * @param locale The Locale to set.
     */
    @Suppress("DEPRECATION")
    private fun setSystemLocale(config: Configuration, locale: Locale) {
        // From API 24 the configuration takes the locale through setLocale. Older levels assign
        // the deprecated field.
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }
    }

    /**
     * Creates a new context with the provided configuration.
     *
     * @param context The Android context.
     * @param config The Configuration.
     * @return A new context with the applied configuration.
     */
    private fun createConfigurationContext(context: Context, config: Configuration): Context {
        // Below API 24 no new context is created. The given context's resources are updated in
        // place, and the same context is returned.
        return if (Build.VERSION.SDK_INT >= 24) {
            context.createConfigurationContext(config)
        } else {
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            context
        }
    }

    /**
     * Updates the [IS_NEED_APPLY_SYSTEM_LOCALE] value in SharedPreferences to false.
     *
     * @param context The Android context.
     */
    private fun saveIsNeedApplySystemLocaleToFalse(context: Context) {
        // The inner apply is Kotlin's scope function. The outer apply() is the SharedPreferences
        // commit, which writes asynchronously.
        getSharedPreferences(context)
            .edit()
            .apply {
                putBoolean(IS_NEED_APPLY_SYSTEM_LOCALE, false)
            }
            .apply()
    }

    /**
     * Saves the id of the language with the given code to SharedPreferences.
     *
     * @param context The Android context.
     * @param languageCode The new language code to be saved.
     */
    private fun saveNewLanguage(context: Context, languageCode: String) {
        // An unmatched code falls back to the default language, so some valid id is always
        // written.
        val newLanguage = Language.getByCode(languageCode) ?: LanguagePreferencesStore.Data.Defaults.language
        getSharedPreferences(context)
            .edit()
            .apply {
                putInt(LANGUAGE, newLanguage.id)
            }
            .apply()
    }

    /**
     * Gets the shared preferences for saving the language setting.
     *
     * @param context The Android context.
     * @return The SharedPreferences for storing the language setting.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_LANGUAGE_STORE, Context.MODE_PRIVATE)
    }

    companion object {
        /**
         * These keys and the file name address data already stored on the device. Renaming them
         * loses the saved values.
         */
        private const val IS_NEED_APPLY_SYSTEM_LOCALE = "is_need_apply_system_locale"
        private const val PREF_LANGUAGE_STORE = "language_preferences"
        private const val LANGUAGE = "language"
    }
}
