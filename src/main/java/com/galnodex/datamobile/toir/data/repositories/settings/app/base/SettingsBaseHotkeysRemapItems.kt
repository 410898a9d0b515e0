/*
 * Builds the key-remapping section of the base settings as integer items, one per hardware key
 * code, in the order scan, escape, enter. The current codes come from a single read of
 * settingsManager.remapButtons and are shown as plain numbers. Each item's save lambda stores a
 * new code through settingsManager.remapButtons(). ScannerManager decides whether the scan entry
 * appears, so the list holds either two or three items.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.base

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem

class SettingsBaseHotkeysRemapItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager,
    private val scannerManager: ScannerManager
) : DataSettingsItem {
    private val idConst = SettingsItemConst.Base.KeyRemap

    override fun get(): List<SettingsItem> {
        // One snapshot feeds all the items, so each item's data and valueTitle come from the same
        // read.
        val remapButtonsSettings = settingsManager.remapButtons

        // A mutable list lets the scan entry be added conditionally ahead of the fixed entries,
        // and it is returned as a List<SettingsItem>.
        return mutableListOf<SettingsItem>().apply {
            // The scan key can only be remapped where the scanner supports it
            if (scannerManager.canChangeScanButton()) {
                // When present, this entry comes first; when it is absent, escape becomes the
                // first item.
                add(
                    SettingsItem.Detail.IntItem(
                        id = "BASE_KEYS_GROUP_SCAN",
                        title = resourcesProvider.getString(R.string.title_settings_base_keys_remap_scan),
                        data = remapButtonsSettings.scanKey,
                        valueTitle = remapButtonsSettings.scanKey.toString(),
                        hint = resourcesProvider.getString(R.string.hint_settings_base_keys_remap_scan),
                        clickMode = SettingsItem.ClickMode.CUSTOM,
                        save = { _, value ->
                            value?.let {
                                // A null value is ignored, and the stored scan key code stays as
                                // it was.
                                settingsManager.remapButtons().saveScanKeyCode(it)
                            }
                        }
                    )
                )
            }

            // The escape item is added whether or not the scanner supports scan-key remapping.
            add(
                SettingsItem.Detail.IntItem(
                    id = "BASE_KEYS_GROUP_BACK",
                    title = resourcesProvider.getString(R.string.title_settings_base_keys_remap_escape),
                    data = remapButtonsSettings.escapeKey,
                    valueTitle = remapButtonsSettings.escapeKey.toString(),
                    hint = resourcesProvider.getString(R.string.hint_settings_base_keys_remap_escape),
                    clickMode = SettingsItem.ClickMode.CUSTOM,
                    save = { _, value ->
                        value?.let {
                            // Only a non-null code is written, the same as for the scan key.
                            settingsManager.remapButtons().saveEscapeKeyCode(it)
                        }
                    }
                )
            )

            // Enter is always the last item in the list.
            add(
                SettingsItem.Detail.IntItem(
                    id = "BASE_KEYS_GROUP_ENTER",
                    title = resourcesProvider.getString(R.string.title_settings_base_keys_remap_enter),
                    data = remapButtonsSettings.enterKey,
                    valueTitle = remapButtonsSettings.enterKey.toString(),
                    hint = resourcesProvider.getString(R.string.hint_settings_base_keys_remap_enter),
                    clickMode = SettingsItem.ClickMode.CUSTOM,
                    save = { _, value ->
                        value?.let {
                            // A null value leaves the stored enter key code unchanged.
                            settingsManager.remapButtons().saveEnterKeyCode(it)
                        }
                    }
                )
            )
        }
    }
}
