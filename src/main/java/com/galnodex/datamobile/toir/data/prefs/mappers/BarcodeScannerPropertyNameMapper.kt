/*
 * Turns a scanner setting key into the string resource id of that setting's title, picking the key
 * table by the vendor given at construction. Only one vendor has a table. Any other vendor, and
 * any key that is not in the table, gives null, so callers must handle a missing title.
 */
package com.galnodex.datamobile.toir.data.prefs.mappers

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.mappers.Mapper

/**
 * The vendor is fixed for each instance, so a mapper built for one vendor never returns titles
 * from another vendor's table.
 */
class BarcodeScannerPropertyNameMapper(private val scannerVendor: BarcodeScannerVendor) :
    Mapper<String, Int?> {

    /**
     * For example, with the vendor that has a table, "DEC_QR_ENABLED" yields the QR title id,
     * while the same key with any other vendor yields null.
     */
    override fun map(from: String): Int? {
        return when (scannerVendor) {
            BarcodeScannerVendor.HONEYWELL -> getByHoneywell(from)
            else -> null
        }
    }

    private fun getByHoneywell(from: String): Int? {
        // Matching is exact and case-sensitive, so a key that differs in case or spacing falls
        // through to null. The key made of three other keys joined end to end matches only as that
        // whole string, and it maps to the shared common title.
        return when (from) {
            "DEC_PDF417_ENABLED" -> R.string.title_settings_scanner_honeywell_pdf_417
            "DEC_QR_ENABLED" -> R.string.title_settings_scanner_honeywell_allow_scan_qr
            "DEC_UPCA_TRANSLATE_TO_EAN13" -> R.string.title_settings_scanner_honeywell_translate_upc_a_to_ean13
            "DEC_CODE11_ENABLED" -> R.string.title_settings_scanner_honeywell_code_11
            "DEC_UPCA_CHECK_DIGIT_TRANSMIT" -> R.string.title_settings_scanner_honeywell_upc_a_check_digit_transmit_enabled
            "DEC_EAN13_ENABLED" -> R.string.title_settings_scanner_honeywell_ean13
            "DEC_UPCE_CHECK_DIGIT_TRANSMIT" -> R.string.title_settings_scanner_honeywell_upc_e_check_digit_transmit_enabled
            "DEC_EAN8_ENABLED" -> R.string.title_settings_scanner_honeywell_ean_8
            "DEC_VIDEO_REVERSE_ENABLED" -> R.string.title_settings_scanner_honeywell_video_reverse
            "DPR_LAUNCH_BROWSER" -> R.string.title_settings_scanner_honeywell_launch_browser
            "DEC_CODE39_CHECK_DIGIT_MODE" -> R.string.title_settings_scanner_honeywell_code_39_check_digit_mode
            "DEC_EAN13_5CHAR_ADDENDA_ENABLED" -> R.string.title_settings_scanner_honeywell_ean13_plus_5
            "DEC_CODE128_ENABLED" -> R.string.title_settings_scanner_honeywell_code_128
            "DEC_GS1_128_ENABLED" -> R.string.title_settings_scanner_honeywell_gs1_128
            "DEC_UPCA_ENABLE" -> R.string.title_settings_scanner_honeywell_upc_a
            "IMG_ILLUM_INTENSITY" -> R.string.title_settings_scanner_honeywell_illumination_intensity
            "DEC_UPCE0_ENABLED" -> R.string.title_settings_scanner_honeywell_upc_e
            "DPR_LAUNCH_BROWSERIMG_ILLUM_INTENSITYDEC_VIDEO_REVERSE_ENABLED" -> R.string.title_settings_scanner_honeywell_common
            "DEC_CODE39_ENABLED" -> R.string.title_settings_scanner_honeywell_code_39
            "DEC_DATAMATRIX_ENABLED" -> R.string.title_settings_scanner_honeywell_datamatrix
            "DEC_EAN13_CHECK_DIGIT_TRANSMIT" -> R.string.title_settings_scanner_honeywell_ean13_check_digit_transmit_enabled
            "DEC_CODE93_ENABLED" -> R.string.title_settings_scanner_honeywell_code_93
            else -> null
        }
    }

}
