/*
 * Adapts a Honeywell AIDC BarcodeReader to the app's HardwareBarcodeScanner contract. connect asks
 * AidcManager for a manager asynchronously, and the callback creates the reader and runs
 * setScannerConnected. That step registers this object as the barcode listener, caches the
 * reader's property map, applies settings, wires the hardware trigger to startScan and stopScan,
 * and claims the reader. Decoded barcodes arrive in onBarcodeEvent, where the code id is mapped to
 * a BarcodeType before being forwarded to onBarcodeScanned. getAvailableSettings describes the
 * configurable properties with their defaults, applySettings pushes chosen values to the reader,
 * and disconnect tears down the reader and manager before releasing base-class resources.
 */
package com.galnodex.component.device.terminal.barcode.vendor.honeywell

import android.content.Context
import com.honeywell.aidc.AidcManager
import com.honeywell.aidc.BarcodeFailureEvent
import com.honeywell.aidc.BarcodeReadEvent
import com.honeywell.aidc.BarcodeReader
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty.ScannerBooleanProperty
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty.ScannerCategoryProperty
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty.ScannerIntProperty
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty.ScannerStringListProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerProperty
import com.galnodex.component.device.terminal.barcode.settings.BarcodeScannerSettings
import com.galnodex.component.device.terminal.barcode.settings.getProperties

/**
 * Implements BarcodeReader.BarcodeListener so the reader can call onBarcodeEvent and
 * onFailureEvent once setScannerConnected registers this instance.
 */
class Honeywell(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener
) : HardwareBarcodeScanner(context, scannerParams, listener), BarcodeReader.BarcodeListener {

    /**
     * Assigned only inside the AidcManager.create callback, so it stays null until that callback
     * runs and again after disconnect.
     */
    private var manager: AidcManager? = null
    private var barcodeReader: BarcodeReader? = null
    /**
     * Snapshot of the reader's allProperties taken at connection; hasProperty reads it, and while
     * it is null every capability check answers false.
     */
    private var barcodeReaderProperties: Map<String, Any>? = null
    /**
     * Set false by startScan and true by stopScan.
     */
    private var brakedManuallyScan = false
    /**
     * True from startScan until a barcode is decoded or stopScan runs; the trigger listener checks
     * it so a press during a running scan does not restart it.
     */
    private var isScanInProcess = false

    /**
     * Returns true at once, before the asynchronous callback has created the reader; until then
     * every reader call elsewhere is skipped by the safe calls on the null barcodeReader.
     */
    override fun connect(): Boolean {
        AidcManager.create(context) { aidcManager ->
            manager = aidcManager
            barcodeReader = manager?.createBarcodeReader()
            barcodeReader?.setScannerConnected()
        }

        return true
    }

    /**
     * The order matters: the property snapshot must exist before applySettings so hasProperty
     * works, and when the params carry no settings, defaults are built from
     * getAvailableSettingsWithSubItems.
     */
    private fun BarcodeReader.setScannerConnected() {
        addBarcodeListener(this@Honeywell)
        barcodeReaderProperties = allProperties
        applySettings(scannerParams.settings ?: BarcodeScannerSettings(getAvailableSettingsWithSubItems()))
        // Trigger pressed (state true) starts a scan unless one is already running; trigger
        // released always stops it.
        addTriggerListener { triggerStateChangeEvent ->
            if (triggerStateChangeEvent.state) {
                if (!isScanInProcess) {
                    startScan()
                }
            } else {
                stopScan()
            }
        }
        // Claimed only after the listeners and settings are in place.
        claim()
    }

    /**
     * Any exception during teardown is printed and swallowed, and the finally block still releases
     * the context and listener. If connect never completed, the safe calls make the reader and
     * manager steps no-ops.
     */
    override fun disconnect() {
        try {
            barcodeReader?.removeBarcodeListener(this)
            barcodeReader?.release()
            barcodeReader?.close()
            // Nulling the reference turns later startScan and stopScan calls into no-ops.
            barcodeReader = null

            manager?.close()
            manager = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            releaseContext()
            releaseListener()
        }
    }

    /**
     * Flags are updated before the aimer, illumination and decoding are switched on, in that
     * order; stopScan switches them off in the same order.
     */
    override fun startScan() {
        brakedManuallyScan = false
        isScanInProcess = true
        barcodeReader?.aim(true)
        barcodeReader?.light(true)
        barcodeReader?.decode(true)
    }

    override fun stopScan() {
        brakedManuallyScan = true
        isScanInProcess = false
        barcodeReader?.aim(false)
        barcodeReader?.light(false)
        barcodeReader?.decode(false)
    }

    /**
     * Clearing the flag lets the next trigger press start a fresh scan. For example, a codeId of
     * "j" becomes BarcodeType.CODE128 before the data is passed on.
     */
    override fun onBarcodeEvent(event: BarcodeReadEvent) {
        isScanInProcess = false
        val barcodeData = event.barcodeData
        val typeBarcode = event.codeId.getTypeBarcode()
        onBarcodeScanned(BarcodeData(barcodeData, typeBarcode))
    }

    /**
     * Failure events reach no listener and leave isScanInProcess unchanged.
     */
    override fun onFailureEvent(event: BarcodeFailureEvent) {
        // ignore
    }

    /**
     * Maps the reader's code id to the app's type. "}" and "I" both yield GS1, and any other id,
     * including an empty one, yields UNKNOWN.
     */
    private fun String.getTypeBarcode() = when (this) {
        "s" -> BarcodeType.QR_CODE
        "w" -> BarcodeType.DATA_MATRIX
        "j" -> BarcodeType.CODE128
        "}", "I" -> BarcodeType.GS1
        "d" -> BarcodeType.EAN
        "r" -> BarcodeType.PDF417
        else -> BarcodeType.UNKNOWN
    }

    /**
     * Flattens each available property through getProperties, producing the default
     * BarcodeScannerSettings used when scannerParams has none.
     */
    private fun getAvailableSettingsWithSubItems(): List<BarcodeScannerProperty> {
        return getAvailableSettings().flatMap { it.getProperties() }
    }

    /**
     * Builds a new list on each call. DataMatrix is listed only if the cached reader properties
     * contain it, so it is absent whenever the reader is not connected.
     */
    override fun getAvailableSettings(): List<AvailableBarcodeScannerProperty> {
        val properties = mutableListOf<AvailableBarcodeScannerProperty>()

        // The intensity item passes DEFAULT_LIGHT_INTENSITY as both its default and its last bound
        // argument, with 0 between them.
        val groupFeatures = listOf(
            ScannerBooleanProperty("DPR_LAUNCH_BROWSER", false),
            ScannerIntProperty(
                "IMG_ILLUM_INTENSITY",
                DEFAULT_LIGHT_INTENSITY,
                0,
                DEFAULT_LIGHT_INTENSITY
            ),
            ScannerBooleanProperty("DEC_VIDEO_REVERSE_ENABLED", false),
        )
        // The category key is the three child keys concatenated in order.
        properties.add(
            ScannerCategoryProperty(
                "DPR_LAUNCH_BROWSERIMG_ILLUM_INTENSITYDEC_VIDEO_REVERSE_ENABLED",
                groupFeatures
            )
        )

        // QR Code
        properties.add(ScannerBooleanProperty("DEC_QR_ENABLED", true))

        // DataMatrix
        if (hasProperty("DEC_DATAMATRIX_ENABLED")) {
            properties.add(ScannerBooleanProperty("DEC_DATAMATRIX_ENABLED", true))
        }

        // EAN13
        val subItemsEAN13 = listOf(
            ScannerBooleanProperty("DEC_EAN13_5CHAR_ADDENDA_ENABLED", true),
            ScannerBooleanProperty("DEC_EAN13_CHECK_DIGIT_TRANSMIT", true)
        )
        // Sub-item keys must match the names applySettings reads, or the chosen values are never
        // written to the reader.
        properties.add(ScannerBooleanProperty("DEC_EAN13_ENABLED", true, subItemsEAN13))


        // Code 93
        properties.add(ScannerBooleanProperty("DEC_CODE93_ENABLED", true))

        // Code 11
        properties.add(ScannerBooleanProperty("DEC_CODE11_ENABLED", true))

        // Code 39
        val subItemsCode39 = listOf(
            ScannerStringListProperty(
                "DEC_CODE39_CHECK_DIGIT_MODE",
                Code39CheckDigitMode.NO_CHECK.value,
                Code39CheckDigitMode.entries.map { it.value }
            )
        )
        // The allowed values come from Code39CheckDigitMode, with "noCheck" as the default.
        properties.add(ScannerBooleanProperty("DEC_CODE39_ENABLED", true, subItemsCode39))

        // Code 128
        properties.add(ScannerBooleanProperty("DEC_CODE128_ENABLED", true))

        // PDF417
        properties.add(ScannerBooleanProperty("DEC_PDF417_ENABLED", true))

        // EAN8
        properties.add(ScannerBooleanProperty("DEC_EAN8_ENABLED", true))

        // GS1(UCC/EAN) 128
        properties.add(ScannerBooleanProperty("DEC_GS1_128_ENABLED", true))

        // UPCA
        val subItemsUPCA = listOf(
            ScannerBooleanProperty("DEC_UPCA_TRANSLATE_TO_EAN13", true),
            ScannerBooleanProperty("DEC_UPCA_CHECK_DIGIT_TRANSMIT", false),
        )
        // The key is "DEC_UPCA_ENABLE", and applySettings reads the same string.
        properties.add(ScannerBooleanProperty("DEC_UPCA_ENABLE", true, subItemsUPCA))

        // UPCE0
        val subItemsUPCE0 = listOf(
            ScannerBooleanProperty("DEC_UPCE_CHECK_DIGIT_TRANSMIT", false)
        )
        properties.add(ScannerBooleanProperty("DEC_UPCE0_ENABLED", true, subItemsUPCE0))

        return properties
    }

    /**
     * Each optional value is written only when the settings return a non-null value for its key.
     * Because everything sits in one try block, an exception from any setProperty skips every
     * property after it.
     */
    override fun applySettings(settings: BarcodeScannerSettings) {
        try {
            // Set first so the trigger listener registered in setScannerConnected, not the reader
            // itself, drives aiming, illumination and decoding.
            barcodeReader?.setProperty(
                "TRIG_CONTROL_MODE",
                "clientControl"
            )

            settings.getBoolean("DEC_QR_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_QR_ENABLED", it)
            }
            settings.getBoolean("DEC_EAN13_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_EAN13_ENABLED", it)
            }
            settings.getBoolean("DEC_EAN13_CHECK_DIGIT_TRANSMIT")?.let {
                barcodeReader?.setProperty(
                    "DEC_EAN13_CHECK_DIGIT_TRANSMIT",
                    it
                )
            }
            settings.getBoolean("DEC_EAN13_5CHAR_ADDENDA_ENABLED")?.let {
                barcodeReader?.setProperty(
                    "DEC_EAN13_5CHAR_ADDENDA_ENABLED",
                    it
                )
            }
            settings.getBoolean("DEC_CODE93_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_CODE93_ENABLED", it)
            }
            settings.getBoolean("DEC_CODE11_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_CODE11_ENABLED", it)
            }
            settings.getBoolean("DEC_CODE39_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_CODE39_ENABLED", it)
            }
            settings.getString("DEC_CODE39_CHECK_DIGIT_MODE")?.let {
                barcodeReader?.setProperty(
                    "DEC_CODE39_CHECK_DIGIT_MODE",
                    it
                )
            }
            settings.getBoolean("DEC_CODE128_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_CODE128_ENABLED", it)
            }
            settings.getBoolean("DEC_PDF417_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_PDF417_ENABLED", it)
            }

            settings.getBoolean("DEC_EAN8_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_EAN8_ENABLED", it)
            }
            settings.getBoolean("DEC_GS1_128_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_GS1_128_ENABLED", it)
            }
            settings.getBoolean("DEC_UPCA_ENABLE")?.let {
                barcodeReader?.setProperty("DEC_UPCA_ENABLE", it)
            }
            settings.getBoolean("DEC_UPCA_CHECK_DIGIT_TRANSMIT")?.let {
                barcodeReader?.setProperty(
                    "DEC_UPCA_CHECK_DIGIT_TRANSMIT",
                    it
                )
            }
            settings.getBoolean("DEC_UPCA_TRANSLATE_TO_EAN13")?.let {
                barcodeReader?.setProperty(
                    "DEC_UPCA_TRANSLATE_TO_EAN13",
                    it
                )
            }
            settings.getBoolean("DEC_UPCE0_ENABLED")?.let {
                barcodeReader?.setProperty("DEC_UPCE0_ENABLED", it)
            }
            settings.getBoolean("DEC_UPCE_CHECK_DIGIT_TRANSMIT")?.let {
                barcodeReader?.setProperty(
                    "DEC_UPCE_CHECK_DIGIT_TRANSMIT",
                    it
                )
            }

            settings.getBoolean("DPR_LAUNCH_BROWSER")?.let {
                barcodeReader?.setProperty("DPR_LAUNCH_BROWSER", it)
            }
            // Set unconditionally, ahead of the illumination intensity.
            barcodeReader?.setProperty("IMG_OVERRIDE_RECOMMENDED_VALUES", true)
            settings.getInt("IMG_ILLUM_INTENSITY")?.let {
                barcodeReader?.setProperty("IMG_ILLUM_INTENSITY", it)
            }
            if (hasProperty("DEC_VIDEO_REVERSE_ENABLED")) {
                settings.getBoolean("DEC_VIDEO_REVERSE_ENABLED")?.let {
                    // The boolean setting becomes a string: true sends "both" and false sends
                    // "normal".
                    val value = if (it) "both" else "normal"
                    barcodeReader?.setProperty("DEC_VIDEO_REVERSE_ENABLED", value)
                }
            }
            // Written only when the reader reports this property, matching the condition under
            // which getAvailableSettings offers it.
            settings.getBoolean("DEC_DATAMATRIX_ENABLED")?.let {
                if (hasProperty("DEC_DATAMATRIX_ENABLED")) {
                    barcodeReader?.setProperty("DEC_DATAMATRIX_ENABLED", it)
                }
            }
            // These last five properties are always forced, whatever the settings contain.
            barcodeReader?.setProperty("DPR_CHARSET", "UTF-8")
            barcodeReader?.setProperty("DEC_RSS_14_ENABLED", true)
            barcodeReader?.setProperty("DEC_RSS_EXPANDED_ENABLED", true)
            barcodeReader?.setProperty("DEC_RSS_LIMITED_ENABLED", true)
            barcodeReader?.setProperty("DEC_EAN8_CHECK_DIGIT_TRANSMIT", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false while no property snapshot has been cached, that is before connection.
     */
    private fun hasProperty(propertyName: String): Boolean {
        return if (barcodeReaderProperties != null) barcodeReaderProperties?.containsKey(
            propertyName
        )!! else false
    }

    /**
     * The value strings are what applySettings sends as DEC_CODE39_CHECK_DIGIT_MODE.
     */
    enum class Code39CheckDigitMode(val value: String) {
        NO_CHECK("noCheck"),
        CHECK("check"),
        CHECK_AND_STRIP("checkAndStrip"),
    }

    companion object {
        /**
         * Used in getAvailableSettings as both the default and the last bound of
         * IMG_ILLUM_INTENSITY.
         */
        const val DEFAULT_LIGHT_INTENSITY = 100
    }
}
