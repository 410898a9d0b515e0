/*
 * Builds the rows of the barcode scanning section of the device settings. Each call to get() reads
 * the current values from settingsManager.device. It then wraps them in SettingsItem rows whose
 * save callbacks write any change back through settingsManager.device(). Rows appear in the order
 * they are added. The scanner settings category and the NFC switch appear only when scannerManager
 * and hardwareManager report support, so a row's position in the list is not fixed.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.device

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

/**
 * Acts as a DataSettingsItem source whose only behaviour is get(). It holds no mutable state of
 * its own, so every call builds a new list from the settings as they are at that moment.
 */
class SettingsDeviceScanItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager,
    private val licenseProvider: LicenseProvider,
    private val scannerManager: ScannerManager,
    private val rfidManager: RfidManager,
    private val hardwareManager: HardwareManager,
): DataSettingsItem {

    private val idConst = SettingsItemConst.Device.Scan

    /**
     * Returns five rows in every case and up to seven when the conditional rows are added. Three
     * boolean rows carry one IntItem each as a nested sub-item, and the two list rows need both a
     * value and a matching selectedIndex.
     */
    override fun get(): List<SettingsItem> {

        // Read once so the slave item's value and its valueTitle text come from the same reading.
        val scannerCursorSensitivity =
            settingsManager.device.scannerCursorSensitivity
        // The saved vendor is read once here and then reused for value, selectedIndex and
        // valueTitle. This keeps all three consistent within one build.
        val scannerVendor =
            settingsManager.device.scannerVendor

        // UNIVERSAL always goes first, the rest are sorted by name
        val vendors = BarcodeScannerVendor.entries.filter { it != BarcodeScannerVendor.UNIVERSAL }
            .sortedBy { it.stringValue() }
            .toMutableList()
        // toMutableList is needed because the filtered, sorted list is read-only and add(0, ...)
        // must insert into it. For example, with UNIVERSAL and three other vendors, UNIVERSAL ends
        // up at index 0 and the others fill indices 1 to 3 in order of stringValue().
        vendors.add(0, BarcodeScannerVendor.UNIVERSAL)

        // The index is looked up in the reordered list, not in BarcodeScannerVendor.entries, so
        // that it points at the same element as data = vendors. Since vendors holds every enum
        // entry, the lookup always finds the saved vendor.
        val vendorSelectedIndex: Int = vendors.indexOf(scannerVendor)

        //Settings
        val items: MutableList<SettingsItem> = mutableListOf()

        // The vendor picker shows each entry through stringValue() and saves the chosen entry. If
        // the callback receives null, return@ListItem leaves only the lambda, so nothing is saved
        // and the stored vendor stays as it was.
        items.add(
            SettingsItem.Detail.ListItem(
                id = "DEVICE_SCAN_GROUP_SCAN_VENDOR",
                title = resourcesProvider.getString(R.string.title_settings_device_scan_vendor),
                hint = resourcesProvider.getString(R.string.hint_settings_device_scan_vendor),
                value = scannerVendor,
                selectedIndex = vendorSelectedIndex,
                valueTitle = scannerVendor.stringValue(),
                textItem = { _, value: BarcodeScannerVendor ->
                    value.stringValue()
                },
                save = { _, value ->
                    settingsManager.device()
                        .saveScannerVendor(value ?: return@ListItem)
                },
                data = vendors
            )
        )
        // Switches duplicate-barcode filtering on or off. The nested IntItem edits the interval
        // that goes with it and is given the range 1..1000 through IntRule. A null value from the
        // interval editor returns from the lambda without saving. The interval property is read
        // twice here, once for data and once for valueTitle.
        items.add(
            SettingsItem.Detail.BooleanItem(
                id = "DEVICE_SCAN_GROUP_IS_IGNORE_DOUBLE_BARCODE",
                isChecked = settingsManager.device.isIgnoreDoubleBarcode,
                title = resourcesProvider.getString(R.string.title_settings_device_scan_is_use_ignore_double_barcode),
                hint = resourcesProvider.getString(R.string.hint_settings_device_scan_is_use_ignore_double_barcode),
                save = { _, value ->
                    settingsManager.device().saveIsIgnoreDoubleBarcode(value)
                },
                subItems = listOf(
                    SettingsItem.Detail.IntItem(
                        id = "DEVICE_SCAN_GROUP_IGNORE_DOUBLE_OF_BARCODES_INTERVAL",
                        data = settingsManager.device.ignoreDoubleOfBarcodesInterval,
                        title = resourcesProvider.getString(R.string.title_settings_device_scan_min_interval_double_barcode_block),
                        valueTitle = settingsManager.device.ignoreDoubleOfBarcodesInterval
                            .toString(),
                        hint = resourcesProvider.getString(R.string.hint_settings_device_scan_min_interval_double_barcode_block),
                        save = { _, value ->
                            settingsManager.device()
                                .saveIgnoreDoubleOfBarcodesInterval(value ?: return@IntItem)
                        },
                        rule = SettingsItem.SelectableRule.IntRule(
                            100,
                            1..1000
                        ),
                    )
                )
            )
        )
        // Works the same way as the duplicate-barcode row but stores its own flag and its own
        // minimum interval. The two switches and their intervals are separate settings, and
        // changing one does not touch the other.
        items.add(
            SettingsItem.Detail.BooleanItem(
                id = "DEVICE_SCAN_GROUP_IS_IGNORE_BARCODE_WITH_MIN_INTERVAL",
                isChecked = settingsManager.device.isIgnoreBarcodeWithMinInterval,
                title = resourcesProvider.getString(R.string.title_settings_device_scan_use_min_barcode_interval),
                hint = resourcesProvider.getString(R.string.hint_settings_device_scan_use_min_barcode_interval),
                save = { _, value ->
                    settingsManager.device()
                        .saveIsIgnoreBarcodeWithMinInterval(value)
                },
                subItems = listOf(
                    SettingsItem.Detail.IntItem(
                        id = "DEVICE_SCAN_GROUP_IGNORE_BARCODE_MIN_SCAN_INTERVAL",
                        data = settingsManager.device.ignoreBarcodeMinScanInterval,
                        title = resourcesProvider.getString(R.string.title_settings_device_scan_min_barcode_interval),
                        valueTitle = settingsManager.device.ignoreBarcodeMinScanInterval
                            .toString(),
                        hint = resourcesProvider.getString(R.string.hint_settings_device_scan_min_barcode_interval),
                        save = { _, value ->
                            settingsManager.device()
                                .saveIgnoreBarcodeMinScanInterval(value ?: return@IntItem)
                        },
                        rule = SettingsItem.SelectableRule.IntRule(
                            100,
                            1..1000
                        ),
                    )
                )
            )
        )
        // The category is added only when the current scanner reports settings of its own. When it
        // is left out, every row after it moves up one place in the list.
        if (scannerManager.hasSettings()) {
            // Wraps a single CategoryItem that has only an id, a title and a subtitle. Unlike the
            // Detail rows, it has no value and no save callback.
            items.add(
                SettingsItem.Category(
                    id = "DEVICE_SCAN_GROUP_GROUP_SCAN_SCANNER_SETTINGS",
                    subItems = listOf(
                        SettingsItem.CategoryItem(
                            id = "DEVICE_SCAN_GROUP_SCANNER_SETTINGS",
                            title = resourcesProvider.getString(R.string.title_settings_device_scan_scanner_settings),
                            subtitle = resourcesProvider.getString(R.string.subtitle_settings_device_scan_scanner_settings),
                        )
                    )
                )
            )
        }
        // selectedIndex is taken from the mode's id, while data lists
        // SoftScannerButtonMode.entries in declaration order, so each mode's id must equal its
        // position in entries for the right row to be marked.
        items.add(
            SettingsItem.Detail.ListItem(
                id = "DEVICE_SCAN_GROUP_SOFT_SCANNER_BUTTON_MODE",
                title = resourcesProvider.getString(R.string.title_settings_device_scan_soft_scanner_button_mode),
                hint = resourcesProvider.getString(R.string.hint_settings_device_scan_soft_scanner_button_mode),
                value = settingsManager.device.softScannerButtonMode,
                selectedIndex = settingsManager.device.softScannerButtonMode.id,
                valueTitle = settingsManager.device
                    .softScannerButtonMode.stringValue(resourcesProvider),
                textItem = { _, value: SoftScannerButtonMode -> value.stringValue(resourcesProvider) },
                save = { _, value ->
                    settingsManager.device().saveSoftScannerButtonMode(value ?: return@ListItem)
                },
                data = SoftScannerButtonMode.entries
            )
        )
        // Controls whether the external scanner is used as a cursor. Its nested sensitivity editor
        // uses the scannerCursorSensitivity value read at the top of get(), with IntRule given 10
        // and the range 1..500. As with the other IntItems, a null value returns early and the
        // stored sensitivity is kept.
        items.add(
            SettingsItem.Detail.BooleanItem(
                id = "DEVICE_SCAN_GROUP_USE_EXTERNAL_SCANNER_BY_CURSOR",
                isChecked = settingsManager.device.useScannerAsCursor,
                title = resourcesProvider.getString(R.string.title_settings_device_scan_use_external_scanner_by_cursor),
                hint = resourcesProvider.getString(R.string.hint_settings_device_scan_use_external_scanner_by_cursor),
                save = { _, value ->
                    settingsManager.device().saveUseScannerAsCursor(value)
                },
                subItems = listOf(
                    SettingsItem.Detail.IntItem(
                        id = "DEVICE_SCAN_GROUP_CURSOR_SCANNER_SENSITIVITY",
                        data = scannerCursorSensitivity,
                        title = resourcesProvider.getString(R.string.title_settings_device_scan_cursor_scanner_sensitivity),
                        valueTitle = scannerCursorSensitivity.toString(),
                        hint = resourcesProvider.getString(R.string.hint_settings_device_scan_cursor_scanner_sensitivity),
                        save = { _, value ->
                            settingsManager.device()
                                .saveScannerCursorSensitivity(value ?: return@IntItem)
                        },
                        rule = SettingsItem.SelectableRule.IntRule(
                            10,
                            1..500
                        ),
                    )
                )
            )
        )
        // The NFC switch appears only on hardware where isNfcSupported() is true. It has no
        // sub-items, and its save callback stores the boolean directly.
        if (hardwareManager.isNfcSupported()) {
            items.add(
                SettingsItem.Detail.BooleanItem(
                    id = "DEVICE_SCAN_GROUP_IS_NFC_ENABLED",
                    isChecked = settingsManager.device.isNfcEnabled,
                    title = resourcesProvider.getString(R.string.title_settings_device_scan_use_nfc),
                    hint = resourcesProvider.getString(R.string.hint_settings_device_scan_use_nfc),
                    save = { _, value ->
                        settingsManager.device().saveIsNfcEnabled(value)
                    }
                )
            )
        }

        // The mutable list is returned as a read-only List. Callers therefore receive it in the
        // order the rows were added.
        return items
    }
}
