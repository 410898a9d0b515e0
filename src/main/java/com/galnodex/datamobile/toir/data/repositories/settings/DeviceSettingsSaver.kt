/*
 * Declares suspend write operations for device settings. They cover the barcode scanner vendor,
 * cursor use and sensitivity, the soft scanner button's mode and position, duplicate and
 * minimum-interval barcode filtering, and NFC.
 */
package com.galnodex.datamobile.toir.data.repositories.settings

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

interface DeviceSettingsSaver : SettingsSaver {
    suspend fun saveScannerVendor(vendor: BarcodeScannerVendor)

    suspend fun saveScannerCursorSensitivity(value: Int)

    suspend fun saveSoftScannerButtonMode(mode: SoftScannerButtonMode)

    /**
     * Button coordinates are saved per axis and per orientation, so a full position takes four
     * separate calls.
     */
    suspend fun saveSoftScannerButtonPosXLandscape(posX: Int)

    suspend fun saveSoftScannerButtonPosYLandscape(posY: Int)

    suspend fun saveSoftScannerButtonPosXPortrait(posX: Int)

    suspend fun saveSoftScannerButtonPosYPortrait(posY: Int)

    suspend fun saveIgnoreDoubleOfBarcodesInterval(value: Int)

    suspend fun saveUseScannerAsCursor(value: Boolean)

    /**
     * Each ignore flag and its interval value are saved by separate calls, so turning a filter on
     * does not set its interval.
     */
    suspend fun saveIsIgnoreBarcodeWithMinInterval(isIgnore: Boolean)

    suspend fun saveIgnoreBarcodeMinScanInterval(minInterval: Int)

    suspend fun saveIsIgnoreDoubleBarcode(isIgnore: Boolean)

    suspend fun saveIsNfcEnabled(isEnabled: Boolean)
}
