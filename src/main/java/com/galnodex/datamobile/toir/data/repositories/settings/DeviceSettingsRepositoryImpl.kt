/*
 * Saves and reads device-level barcode scanner, on-screen scan button and NFC settings in a
 * DataStore of Preferences that PreferencesDataStore supplies. Reads go through settingsFlow,
 * which maps each preferences snapshot to a DeviceSettingsEntity and fills in a default for every
 * missing key; settings() returns just one snapshot of that flow. Each save method writes a single
 * key with editItem inside a handleSave block. A new value then reaches collectors of settingsFlow
 * through the store's data flow.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import com.galnodex.datamobile.toir.data.sources.dataStore.DevicePreferencesStore
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.extensions.asSettingsFlow
import com.galnodex.datamobile.toir.extensions.editItem
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DeviceSettingsRepositoryImpl(
    private val preferenceDataStore: PreferencesDataStore,
) : DeviceSettingsRepository {
    /**
     * Null until a caller assigns one; none of the methods in this class read it directly.
     */
    override var listener: SettingsRepository.Listener? = null

    /**
     * Every read and save calls this, so each one uses whatever store getDevicePreferences returns
     * at the time of that call.
     */
    private fun getPreferences(): DataStore<Preferences> {
        return preferenceDataStore.getDevicePreferences()
    }

    /**
     * Changes in the store each yield a freshly mapped entity, because map runs on every snapshot
     * the store's data flow emits.
     */
    override fun settingsFlow(): Flow<DeviceSettingsEntity> {
        return getPreferences().data
            .catch { exception ->
                // dataStore.data throws an IOException when an error is encountered when reading data
                if (exception is IOException) {
                    // Replacing a failed read with empty preferences makes the mapper return
                    // defaults only, such as vendor UNIVERSAL, double-scan interval 100 and cursor
                    // sensitivity 30. Once catch handles the error the upstream is finished, so
                    // collectors get that single all-defaults entity and no later updates.
                    emit(emptyPreferences())
                } else {
                    // Any error other than IOException still reaches the collector, so callers
                    // must handle it.
                    throw exception
                }
            }
            .map { preferences -> mapPreferencesToEntity(preferences) }
            .asSettingsFlow()
    }

    /**
     * first() suspends until the first entity arrives and then cancels the collection. The result
     * is a one-time snapshot that does not follow later saves.
     */
    override suspend fun settings(): DeviceSettingsEntity {
        return settingsFlow().first()
    }

    /**
     * The vendor's id is stored rather than the enum itself. mapPreferencesToEntity turns it back
     * into a vendor with BarcodeScannerVendor.getById.
     */
    override suspend fun saveScannerVendor(vendor: BarcodeScannerVendor) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SCANNER_VENDOR,
                vendor.id
            )
        }
    }

    /**
     * Saved on its own key, separate from the interval that saveIgnoreDoubleOfBarcodesInterval
     * writes. The read side falls back to false when this key is unset.
     */
    override suspend fun saveIsIgnoreDoubleBarcode(isIgnore: Boolean) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IS_IGNORE_DOUBLE_BARCODE,
                isIgnore
            )
        }
    }

    /**
     * The value is stored as given with no range check. Until the first save, readers see 100.
     */
    override suspend fun saveIgnoreDoubleOfBarcodesInterval(value: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IGNORE_DOUBLE_OF_BARCODES_INTERVAL,
                value
            )
        }
    }

    /**
     * Pairs with the interval from saveIgnoreBarcodeMinScanInterval, and each uses its own key.
     * Reads as false until saved.
     */
    override suspend fun saveIsIgnoreBarcodeWithMinInterval(isIgnore: Boolean) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IS_IGNORE_BARCODE_WITH_MIN_INTERVAL,
                isIgnore
            )
        }
    }

    /**
     * Stored unchecked. Reads as 0 until a value has been saved.
     */
    override suspend fun saveIgnoreBarcodeMinScanInterval(minInterval: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IGNORE_BARCODE_MIN_SCAN_INTERVAL,
                minInterval
            )
        }
    }

    /**
     * Stored unchecked. Reads as 30 until a value has been saved.
     */
    override suspend fun saveScannerCursorSensitivity(value: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SCANNER_CURSOR_SENSITIVITY,
                value
            )
        }
    }

    /**
     * The entity exposes this key as useScannerAsCursor, and it reads as false when unset.
     */
    override suspend fun saveUseScannerAsCursor(value: Boolean) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IS_USE_SCANNER_CURSOR,
                value
            )
        }
    }

    /**
     * The mode's id is stored. On read it goes through SoftScannerButtonMode.getById, with
     * DevicePreferencesStore.Data.Defaults.softScannerButton used when the key is absent.
     */
    override suspend fun saveSoftScannerButtonMode(mode: SoftScannerButtonMode) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SOFT_SCANNER_BUTTON_MODE,
                mode.id
            )
        }
    }

    /**
     * Portrait and landscape coordinates are kept in four separate keys, so saving one axis or
     * orientation leaves the other three unchanged. Each one reads as -1 until saved.
     */
    override suspend fun saveSoftScannerButtonPosXPortrait(posX: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_X_PORTRAIT,
                posX
            )
        }
    }

    override suspend fun saveSoftScannerButtonPosYPortrait(posY: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_Y_PORTRAIT,
                posY
            )
        }
    }

    override suspend fun saveSoftScannerButtonPosXLandscape(posX: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_X_LANDSCAPE,
                posX
            )
        }
    }

    override suspend fun saveSoftScannerButtonPosYLandscape(posY: Int) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_Y_LANDSCAPE,
                posY
            )
        }
    }

    /**
     * Reads as false until saved.
     */
    override suspend fun saveIsNfcEnabled(isEnabled: Boolean) {
        handleSave {
            val preferences = getPreferences()
            preferences.editItem(
                DevicePreferencesStore.Data.Keys.IS_NFC_ENABLED,
                isEnabled
            )
        }
    }

    /**
     * Each key is looked up on its own, and a missing key gets its hard-coded fallback. For
     * example, a store holding only IS_NFC_ENABLED = true gives an entity with isNfcEnabled true
     * and every other field at its default. This function is the only place those defaults are
     * defined; the save methods write raw values.
     */
    private fun mapPreferencesToEntity(preferences: Preferences): DeviceSettingsEntity {
        // The elvis operator falls back to UNIVERSAL when the key is absent, and also when getById
        // yields null.
        val scannerVendor = preferences[DevicePreferencesStore.Data.Keys.SCANNER_VENDOR]?.let {
            BarcodeScannerVendor.getById(it)
        } ?: BarcodeScannerVendor.UNIVERSAL
        val isIgnoreDoubleBarcode =
            preferences[DevicePreferencesStore.Data.Keys.IS_IGNORE_DOUBLE_BARCODE] ?: false
        val ignoreDoubleOfBarcodesInterval =
            preferences[DevicePreferencesStore.Data.Keys.IGNORE_DOUBLE_OF_BARCODES_INTERVAL] ?: 100
        val isIgnoreBarcodeWithMinInterval =
            preferences[DevicePreferencesStore.Data.Keys.IS_IGNORE_BARCODE_WITH_MIN_INTERVAL] ?: false
        val ignoreBarcodeMinScanInterval =
            preferences[DevicePreferencesStore.Data.Keys.IGNORE_BARCODE_MIN_SCAN_INTERVAL] ?: 0
        val isUseScannerAsCursor =
            preferences[DevicePreferencesStore.Data.Keys.IS_USE_SCANNER_CURSOR] ?: false
        val scannerCursorSensitivity =
            preferences[DevicePreferencesStore.Data.Keys.SCANNER_CURSOR_SENSITIVITY] ?: 30
        // Unlike the other defaults, this fallback comes from DevicePreferencesStore.Data.Defaults
        // rather than a literal in this function.
        val softScannerButtonMode = preferences[DevicePreferencesStore.Data.Keys.SOFT_SCANNER_BUTTON_MODE]?.let {
            SoftScannerButtonMode.getById(it)
        } ?: DevicePreferencesStore.Data.Defaults.softScannerButton
        val softScannerButtonPosXPortrait =
            preferences[DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_X_PORTRAIT] ?: -1
        val softScannerButtonPosYPortrait =
            preferences[DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_Y_PORTRAIT] ?: -1
        val softScannerButtonPosXLandscape =
            preferences[DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_X_LANDSCAPE] ?: -1
        val softScannerButtonPosYLandscape =
            preferences[DevicePreferencesStore.Data.Keys.SOFT_SCAN_BUTTON_POS_Y_LANDSCAPE] ?: -1
        val isNfcEnabled =
            preferences[DevicePreferencesStore.Data.Keys.IS_NFC_ENABLED] ?: false

        // Named arguments keep each value matched to its field even though some local names differ
        // from the parameter names.
        return DeviceSettingsEntity(
            scannerVendor = scannerVendor,
            isIgnoreDoubleBarcode = isIgnoreDoubleBarcode,
            ignoreDoubleOfBarcodesInterval = ignoreDoubleOfBarcodesInterval,
            isIgnoreBarcodeWithMinInterval = isIgnoreBarcodeWithMinInterval,
            ignoreBarcodeMinScanInterval = ignoreBarcodeMinScanInterval,
            useScannerAsCursor = isUseScannerAsCursor,
            scannerCursorSensitivity = scannerCursorSensitivity,
            softScannerButtonMode = softScannerButtonMode,
            softScannerButtonPosXPortrait = softScannerButtonPosXPortrait,
            softScannerButtonPosYPortrait = softScannerButtonPosYPortrait,
            softScannerButtonPosXLandscape = softScannerButtonPosXLandscape,
            softScannerButtonPosYLandscape = softScannerButtonPosYLandscape,
            isNfcEnabled = isNfcEnabled,
        )
    }
}
