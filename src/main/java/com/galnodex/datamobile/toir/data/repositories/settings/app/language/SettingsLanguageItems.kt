/*
 * Builds the language section of the settings screen as exactly two items in a fixed order. The
 * first is a list of all Language entries with the stored language selected. The second is a
 * toggle for showing the language button on the sign-in screen. Both items read their current
 * values from the settings manager when get() runs, and their save callbacks write changes back
 * through it.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.language

import android.content.Context
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.enums.Language

class SettingsLanguageItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager,
    private val context: Context,
) : DataSettingsItem {
    override fun get(): List<SettingsItem> {
        // Used without a null check, so a stored language must exist here; its position in
        // Language.entries becomes the selected index.
        val currentLanguage =settingsManager.language.language
        val languages = Language.entries
        val result = ArrayList<SettingsItem>()
        result.add(
            SettingsItem.Detail.ListItem(
                id = "LANGUAGE_LANGUAGE",
                title = resourcesProvider.getString(R.string.title_settings_language_item),
                valueTitle = currentLanguage.stringValue(resourcesProvider),
                data = languages,
                value = currentLanguage,
                selectedIndex = languages.indexOf(currentLanguage),
                textItem = { _, it -> it.stringValue(resourcesProvider) },
                save = { _, item ->
                    if (item !=null)
                        settingsManager.language().saveLanguage(context, item)
                },
            )
        )
        val titleSetting = resourcesProvider.getString(R.string.title_settings_language_show_button_in_sign_in)
            result.add(
            SettingsItem.Detail.BooleanItem(
                id = "LANGUAGE_SHOW_BUTTON_IN_SIGN_IN",
                title = titleSetting,
                hint = resourcesProvider.getString(R.string.hint_settings_language_show_button_in_sign_in),
                isChecked = settingsManager.language.isShowButtonInSignIn,
                save = { _, value ->
                    settingsManager.language().saveIsShowButtonInSignIn(value)
                }
            )
        )

        return result
    }
}
