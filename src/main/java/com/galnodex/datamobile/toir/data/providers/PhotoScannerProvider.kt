/*
 * Starts a camera barcode scan without returning its result.
 */
package com.galnodex.datamobile.toir.data.providers

interface PhotoScannerProvider {
    fun launchCameraScanner()
}
