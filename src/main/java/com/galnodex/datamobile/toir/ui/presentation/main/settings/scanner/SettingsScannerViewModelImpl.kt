/*
 * Backs the barcode scanner settings screen by loading the properties the scanner reports,
 * overlaying the values saved for them, and saving edited values back. Loading runs on the IO
 * dispatcher and fills the property tree in place through the recursive fillProperty. The result
 * reaches the UI as a SettingsLoaded event on the main thread. Saving flattens the edited tree,
 * stores it under the current scanner vendor, applies it to the scanner, and only then sends Exit.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerPropertyType
import com.galnodex.component.device.terminal.barcode.settings.getProperties
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeScannerPropertyToBarcodeSettingsEntityMapper

class SettingsScannerViewModelImpl(
    private val settingsManager: SettingsManager,
    private val scannerManager: ScannerManager,
) : SettingsScannerViewModel() {


    /**
     * Read once when the view model is built, so every later save uses this vendor.
     */
    override val scannerVendor: BarcodeScannerVendor = settingsManager.device.scannerVendor

    /**
     * Загрузка списка параметров сканера
     */
    override fun loadSettings() {
        launchOnMain {
            withIo {
                val localSettings = settingsManager.barcodeScannerSettings
                val scannerSettings = scannerManager.getAvailableSettings()
                // Values are written into the returned property objects themselves, so the list
                // sent below already carries the saved values; a null result from the scanner
                // becomes an empty list.
                scannerSettings?.forEach { item ->
                    fillProperty(localSettings, item)
                }

                withMain {
                    sendEvent(Event.SettingsLoaded(scannerSettings ?: emptyList()))
                }
            }
        }
    }

    /**
     * Сохранение списка параметров БШК
     */
    override fun save(settings: List<AvailableBarcodeScannerProperty>) {
        launchOnMain {
            withIo {
                // Each item yields a collection of properties, and flatten merges them into one
                // list for saving.
                saveList(settings.map { it.getProperties() }.flatten())
            }
            // Sent only after withIo returns, so the screen exits once saving and applying have
            // finished.
            sendEvent(Event.Exit)
        }
    }

    /**
     * Заполнение свойств параметров.
     */
    private fun fillProperty(
        localSettings: List<BarcodeScannerSettingEntity>?,
        scannerSettingItem: AvailableBarcodeScannerProperty
    ) {
        if (localSettings != null) {
            // A stored entry matches only when both its key and its value type agree, so a key
            // saved with another type is ignored; kinds not listed below, categories included,
            // never match.
            val localItem = localSettings.firstOrNull {
                it.key == scannerSettingItem.property.key &&
                        when (scannerSettingItem) {
                            is AvailableBarcodeScannerProperty.ScannerStringProperty -> {
                                it.type == BarcodeScannerPropertyType.STRING
                            }

                            is AvailableBarcodeScannerProperty.ScannerIntProperty -> {
                                it.type == BarcodeScannerPropertyType.INT
                            }

                            is AvailableBarcodeScannerProperty.ScannerBooleanProperty -> {
                                it.type == BarcodeScannerPropertyType.BOOLEAN
                            }

                            is AvailableBarcodeScannerProperty.ScannerFloatProperty -> {
                                it.type == BarcodeScannerPropertyType.FLOAT
                            }

                            is AvailableBarcodeScannerProperty.ScannerStringListProperty -> {
                                it.type == BarcodeScannerPropertyType.STRING_LIST
                            }

                            else -> false
                        }
            }

            if (localItem != null) {
                // Subitems of this item are visited only when the item itself had a stored entry.
                scannerSettingItem.property.value = localItem.value
                scannerSettingItem.subItems?.forEach { subItem ->
                    fillProperty(localSettings, subItem)
                }
            }
        }

        // Categories are always descended into, whether or not any local settings exist.
        if (scannerSettingItem is AvailableBarcodeScannerProperty.ScannerCategoryProperty) {
            scannerSettingItem.subItems?.forEach { subItem ->
                fillProperty(localSettings, subItem)
            }
        }
    }

    /**
     * Сохранение параметров.
     * @param settings Список свойств сканера для сохранения.
     */
    private suspend fun saveList(settings: List<BarcodeScannerProperty>) {
        val mapper = BarcodeScannerPropertyToBarcodeSettingsEntityMapper()

        val toSave = settings.map { mapper.map(it) }
        // Entries are persisted under the captured vendor before the same settings are pushed to
        // the scanner.
        settingsManager.barcodeScannerSettings().save(scannerVendor, toSave)
        scannerManager.applyScannerSettings(settings)
    }
}
