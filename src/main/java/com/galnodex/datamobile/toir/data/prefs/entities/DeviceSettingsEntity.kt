/*
 * Holds device preferences: barcode scanner vendor, optional RFID Bluetooth device, duplicate and
 * minimum-interval barcode filtering, scanner-as-cursor, soft scanner button mode and position,
 * and NFC. It is a data class, so equality and copy cover every field. Only the four soft button
 * coordinates are var, so they can be changed in place.
 */
package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

data class DeviceSettingsEntity(
    val scannerVendor: BarcodeScannerVendor,
    val rfidDeviceBtMac: String? = null,
    val rfidDeviceBtName: String? = null,

    val isIgnoreDoubleBarcode: Boolean,
    val ignoreDoubleOfBarcodesInterval: Int,

    val isIgnoreBarcodeWithMinInterval: Boolean,
    val ignoreBarcodeMinScanInterval: Int,

    val useScannerAsCursor: Boolean,
    val scannerCursorSensitivity: Int,

    val softScannerButtonMode: SoftScannerButtonMode,
    var softScannerButtonPosXPortrait: Int,
    var softScannerButtonPosYPortrait: Int,
    var softScannerButtonPosXLandscape: Int,
    var softScannerButtonPosYLandscape: Int,

    val isNfcEnabled: Boolean,
) {
    companion object {
        /**
         * Marker value -1 for a soft scanner button coordinate that has no set position.
         */
        const val UNDEFINED_SOFT_SCANNER_BUTTON_POSITION = -1
    }
}
