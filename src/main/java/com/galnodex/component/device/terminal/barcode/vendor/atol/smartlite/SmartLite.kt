/*
 * Receives decoded barcodes from a scanner service through broadcast intents and hands them to the
 * shared HardwareBarcodeScanner callback. connect registers one receiver for the decoding action
 * and disconnect removes it; in between, each matching broadcast is read for its data and
 * symbology extras, the symbology name is mapped to a BarcodeType, and the text is stripped of
 * unwanted characters before onBarcodeScanned is called. A private setup routine sends control
 * broadcasts that choose broadcast delivery and enable the trigger keys. The companion holds the
 * action names, extra keys, delivery modes and a numbered symbology table with matching preference
 * keys.
 */
package com.galnodex.component.device.terminal.barcode.vendor.atol.smartlite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner

class SmartLite(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(
    internalContext = context,
    scannerParams = scannerParams,
    listener = listener
) {
    override val isBroadcastMode: Boolean = true
    override val isCanChangeScanButton: Boolean = false
    /**
     * Kept in a field so connect and disconnect register and remove the same receiver instance.
     */
    private val myDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again inside onReceive, so a broadcast with any other action
            // that reaches this receiver is ignored.
            if (SCAN_DECODING_BROADCAST == intent.action) {
                val barcodeString: String? = intent.getStringExtra(SCAN_DECODING_DATA)
                val symbolCode: String? = intent.getStringExtra(SCAN_SYMBOLOGY_TYPE)
                val typeBarcode: BarcodeType = getTypeBarcode(symbolCode)

                // rawBarcodeType is the toString of the mapped BarcodeType, not the symbology name
                // sent by the scanner, so every unrecognised symbology reports the same raw type
                // as UNKNOWN.
                onBarcodeScanned(
                    BarcodeData(
                        value = getCleanBarcode(barcodeString, typeBarcode),
                        barcodeType = typeBarcode,
                        rawBarcodeType = typeBarcode.toString()
                    )
                )
            }
        }
    }

    /**
     * Always returns true; scan data is delivered only between this registration and the
     * unregistration in disconnect.
     */
    override fun connect(): Boolean {
        context.registerExportedBroadcastReceiver(myDataReceiver, IntentFilter(SCAN_DECODING_BROADCAST))
        return true
    }

    override fun disconnect() {
        context.safeUnregisterReceiver(myDataReceiver)
    }

    /**
     * Configures the scanner service by first selecting broadcast delivery of scan data and then
     * enabling each trigger key; nothing here waits for the service to apply either setting.
     */
    private fun initSettings() {
        setDataEventState()
        setTriggerStates()
    }

    /**
     * Asks the scanner service to use BROADCAST_EVENT as its data event mode, one of the four
     * DATA_RECV values in the companion.
     */
    private fun setDataEventState() {
        val intent = Intent().apply {
            action = ACTION_CONTROL_DATA_EVENT
            putExtra(EXTRA_DATA_EVENT, DATA_RECV_BROADCAST_EVENT)
        }
        context.sendBroadcast(intent)
    }

    /**
     * Sends one broadcast per entry of TRIGGER_KEYS, three in all, each carrying the key code and
     * a true state under the extra_scankey_STATUS key.
     */
    private fun setTriggerStates() {
        for (key in TRIGGER_KEYS) {
            val intent = Intent().apply {
                action = ACTION_CONTROL_TRIGGER
                putExtra(EXTRA_SCANKEY_CODE, key)
                putExtra(EXTRA_SCANKEY_STATE, true)
            }
            context.sendBroadcast(intent)
        }
    }

    /**
     * Removes carriage returns, the literal text of a backslash followed by 000026, and the è
     * character; line feeds are removed too except for QR codes, so QR text keeps its line breaks.
     * Example: "123\r\n" gives "123" for EAN but "123\n" for QR_CODE, and a null barcode gives an
     * empty string.
     */
    private fun getCleanBarcode(barcode: String?, barcodeType: BarcodeType): String {
        var cleanBarcode: String? = barcode?.replace("\r", "")?.replace("\\000026", "")?.replace("è", "")
        if (barcodeType != BarcodeType.QR_CODE && cleanBarcode != null) {
            cleanBarcode = cleanBarcode.replace("\n", "")
        }
        return cleanBarcode.orEmpty()
    }

    /**
     * Matching is exact and case-sensitive, and several spellings map to one type, such as CODE128
     * and Code 128; EAN-8 and EAN-13 both become EAN, while a null or unlisted name, such as qr
     * code in lower case, gives UNKNOWN.
     */
    private fun getTypeBarcode(codeId: String?): BarcodeType {
        return when (codeId) {
            "PDF417", "PDF-417" -> BarcodeType.PDF417
            "DATAMATRIX", "Data Matrix" -> BarcodeType.DATA_MATRIX
            "GS1-DATAMATRIX", "GS1 Data Matrix" -> BarcodeType.GS1_DATA_MATRIX
            "EAN-128", "GS1-128", "GS1-EXPANDED", "GS1 128", "GS1 DataBar" -> BarcodeType.GS1
            "CODE128", "Code 128" -> BarcodeType.CODE128
            "EAN13", "EAN-13", "EAN8", "EAN-8" -> BarcodeType.EAN
            "QR Code" -> BarcodeType.QR_CODE
            else -> BarcodeType.UNKNOWN
        }
    }

    companion object {
        /**
         * ACTION_CONTROL_TRIGGER and ACTION_CONTROL_SCANKEY hold the same action string.
         */
        private const val ACTION_CONTROL_TRIGGER: String = "com.obnovia.scanner.action.ACTION_CONTROL_SCANKEY"
        private const val SCANKEY: String = "scankey"
        private const val SCAN_DECODING_BROADCAST: String = "com.obnovia.scanner.action.BARCODE_DECODING_BROADCAST"
        private const val ACTION_CONTROL_SCANKEY: String = "com.obnovia.scanner.action.ACTION_CONTROL_SCANKEY"
        private const val EXTRA_SCANKEY_CODE: String = "extra_scankey_code"
        private const val EXTRA_SCANKEY_STATUS: String = "extra_scankey_STATUS"
        /**
         * The trigger state extra is sent under the same key as EXTRA_SCANKEY_STATUS.
         */
        private const val EXTRA_SCANKEY_STATE: String = EXTRA_SCANKEY_STATUS
        private const val SCAN_DECODING_DATA: String = "EXTRA_BARCODE_DECODING_DATA"
        private const val SCAN_SYMBOLOGY_TYPE: String = "EXTRA_BARCODE_DECODING_SYMBOLE"
        private const val EXTRA_DATA_EVENT: String = "extra_data_event"
        /**
         * The DATA_RECV values are the data event modes that can be put in EXTRA_DATA_EVENT;
         * setDataEventState sends only BROADCAST_EVENT.
         */
        private const val DATA_RECV_KEYBOARD_EVENT: String = "KEYBOARD_EVENT"
        private const val DATA_RECV_KEYBOARD_BROADCAST_EVENT: String = "KEYBOARD/BORADCAST"
        private const val DATA_RECV_BROADCAST_EVENT: String = "BROADCAST_EVENT"
        private const val DATA_RECV_NONE: String = "NONE"
        private const val ACTION_CONTROL_DATA_EVENT: String = "com.obnovia.scanner.action.CONTROL_DATA_EVENT"
        private const val XML_FILE_NAME: String = "/data/data/com.obnovia.scanner/shared_prefs/com.obnovia.scanner_preferences.xml"
        private const val SOURCE_XML_PATH: String = "com.obnovia.scanner_preferences.xml"
        private const val ACTION_DISABLE_TYPE: String = "com.obnovia.scanner.action.DISABLE_SCANTYPE_BROADCAST"
        private const val ACTION_ENABLE_TYPE: String = "com.obnovia.scanner.action.ENABLE_SCANTYPE_BROADCAST"
        private const val BARCODE_DATA_KEY: String = "pref_barcode_data"
        private const val SYMBOLOGY_TYPE_KEY: String = "pref_symbology_type"
        private const val ACTION_NAME_KEY: String = "pref_action_name"
        private const val ACTION_OPEN_SCAN: String = "com.obnovia.scanner.action.OPEN_SCAN_BROADCAST"
        private const val ACTION_CLOSE_SCAN: String = "com.obnovia.scanner.action.CLOSE_SCAN_BROADCAST"
        private const val SCANTYPE: String = "scantype"
        /**
         * Symbology numbers run from 0 to 34 without gaps, and MAX_TYPE is one past the last,
         * equal to their count of 35.
         */
        private const val Type_Code_All: Int = 0
        private const val Type_Aztec_Code: Int = 1
        private const val Type_China_Post: Int = 2
        private const val Type_Codabar: Int = 3
        private const val Type_Codablock_A: Int = 4
        private const val Type_Codablock_F: Int = 5
        private const val Type_Code_11: Int = 6
        private const val Type_Code_39: Int = 7
        private const val Type_Code_93: Int = 8
        private const val Type_Code_128: Int = 9
        private const val Type_Data_Matrix: Int = 10
        private const val Type_EAN_JAN_8: Int = 11
        private const val Type_EAN_JAN_13: Int = 12
        private const val Type_GS1_128: Int = 13
        private const val Type_GS1_Composite: Int = 14
        private const val Type_GS1_DataBar_Expanded: Int = 15
        private const val Type_GS1_DataBar_Limited: Int = 16
        private const val Type_GS1_DataBar_Omnidiretional: Int = 17
        private const val Type_Han_Xin: Int = 18
        private const val Type_Interleaved_2_5: Int = 19
        private const val Type_Korea_Post: Int = 20
        private const val Type_Matrix_2_5: Int = 21
        private const val Type_MaxiCode: Int = 22
        private const val Type_MSI_Plessey: Int = 23
        private const val Type_Micro_PDF417: Int = 24
        private const val Type_NEC_2_5: Int = 25
        private const val Type_PDF417: Int = 26
        private const val Type_QR_Code: Int = 27
        private const val Type_Straight_2_5: Int = 28
        private const val Type_Straight_2_5_IATA: Int = 29
        private const val Type_Telepen: Int = 30
        private const val Type_TCIF_Linked_Code_39: Int = 31
        private const val Type_Trioptic_Code: Int = 32
        private const val Type_UPC_A: Int = 33
        private const val Type_UPC_E0: Int = 34
        private const val MAX_TYPE: Int = 35
        /**
         * Each KEY_SP_n string names the same symbology as the Type_ constant whose value is n,
         * for example KEY_SP_9 is code128 and Type_Code_128 is 9.
         */
        private const val KEY_SP_0: String = "all_type"
        private const val KEY_SP_1: String = "aztec_code"
        private const val KEY_SP_2: String = "china_post"
        private const val KEY_SP_3: String = "codabar"
        private const val KEY_SP_4: String = "codablock_A"
        private const val KEY_SP_5: String = "codablock_F"
        private const val KEY_SP_6: String = "code11"
        private const val KEY_SP_7: String = "code39"
        private const val KEY_SP_8: String = "code93"
        private const val KEY_SP_9: String = "code128"
        private const val KEY_SP_10: String = "data_matrix"
        private const val KEY_SP_11: String = "ean_jan8"
        private const val KEY_SP_12: String = "ean_jan13"
        private const val KEY_SP_13: String = "gs1_128"
        private const val KEY_SP_14: String = "gs1_composite"
        private const val KEY_SP_15: String = "gs1_expanded"
        private const val KEY_SP_16: String = "gs1_limited"
        private const val KEY_SP_17: String = "gs1_omnidiretional"
        private const val KEY_SP_18: String = "han_xin"
        private const val KEY_SP_19: String = "interleaved_25"
        private const val KEY_SP_20: String = "korea_post"
        private const val KEY_SP_21: String = "matrix_25"
        private const val KEY_SP_22: String = "maxicode"
        private const val KEY_SP_23: String = "msi_plessey"
        private const val KEY_SP_24: String = "micro_pdf417"
        private const val KEY_SP_25: String = "nec_25"
        private const val KEY_SP_26: String = "pdf417"
        private const val KEY_SP_27: String = "qr_code"
        private const val KEY_SP_28: String = "straight_25"
        private const val KEY_SP_29: String = "straight_25_iata"
        private const val KEY_SP_30: String = "telepen"
        private const val KEY_SP_31: String = "tcif_linked_code39"
        private const val KEY_SP_32: String = "trioptic"
        private const val KEY_SP_33: String = "upc_A"
        private const val KEY_SP_34: String = "upc_E0"

        /**
         * Each of these key codes is enabled by its own broadcast in setTriggerStates.
         */
        private val TRIGGER_KEYS: IntArray = intArrayOf(301, 80, 27)
    }
}
