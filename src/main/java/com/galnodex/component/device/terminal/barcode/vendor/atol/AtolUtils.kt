/*
 * Holds a flag read from a properties file on external storage, plus shared scanner constants.
 * loadProperties must run first to fill the Properties object, and
 * readFromPropertyFileReturnBoolean then reads the Device_Scanwedge key from it.
 */
package com.galnodex.component.device.terminal.barcode.vendor.atol

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

class AtolUtils {

    private val configuration: Properties = Properties()

    /**
     * When the file is absent nothing is loaded, so the later read falls back to FALSE and returns
     * false.
     */
    @Throws(IOException::class)
    fun loadProperties() {
        if (existPropertiesFile()) {
            FileInputStream(PROPERTY_INI_ABSOLUTE_PATH).use { configuration.load(it) }
        }
    }

    private fun existPropertiesFile(): Boolean = File(PROPERTY_INI_ABSOLUTE_PATH).exists()

    /**
     * The match is exact and case-sensitive: TRUE gives true, while true, Yes or a missing key all
     * give false.
     */
    fun readFromPropertyFileReturnBoolean(): Boolean {
        return (configuration.getProperty(PROPERTY_KEY, PROPERTY_INI_FALSE)
                == PROPERTY_INI_TRUE)
    }

    companion object {
        private const val PROPERTY_KEY = "Device_Scanwedge"
        private const val PROPERTY_INI_TRUE = "TRUE"
        private const val PROPERTY_INI_FALSE = "FALSE"
        const val SAVE_SNAPSHOT: Boolean = false

        const val IS_DISPLAY_SIGNATURE_CAPTURE: Boolean = true
        const val VIDEO_CAN_DISPLAY_STARTED: Boolean = false

        /**
         * Built once when the companion is initialised, as the external storage root followed by
         * /Download/ScanWedge.ini.
         */
        private val PROPERTY_INI_ABSOLUTE_PATH: String =
            Environment.getExternalStorageDirectory().toString() + "/Download/ScanWedge.ini"
        const val MIN_SCAN_INTERVAL_MILLIS: Int = 300

        const val STATE_IDLE: Int = 0
        const val STATE_DECODE: Int = 1
        const val STATE_HANDSFREE: Int = 2
        const val STATE_PREVIEW: Int = 3
        const val STATE_SNAPSHOT: Int = 4
        const val STATE_VIDEO: Int = 5
    }
}
