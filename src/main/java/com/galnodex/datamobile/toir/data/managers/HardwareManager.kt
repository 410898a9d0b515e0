/*
 * Contract for triggering device vibration and checking for NFC hardware.
 */
package com.galnodex.datamobile.toir.data.managers

interface HardwareManager {
    suspend fun vibrate(milliseconds: Long)

    fun isNfcSupported(): Boolean
}
