/*
 * Starts the ZXing camera scanner through the Activity Result API and passes the scanned
 * BarcodeData, or null, to the given callback.
 */
package com.galnodex.datamobile.toir.data.providers

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.launch
import androidx.lifecycle.LifecycleOwner

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.StartZxingCameraScannerContract

import java.util.UUID

class PhotoScannerProviderImpl(
    activityResultRegistry: ActivityResultRegistry,
    lifecycleOwner: LifecycleOwner,
    callback: (barcodeData: BarcodeData?) -> Unit,
) : PhotoScannerProvider {
    /**
     * Registering with a lifecycle owner must happen before that owner is started; it is
     * unregistered when the owner is destroyed.
     */
    private val launcher = activityResultRegistry.register(SCANNER_PROVIDER_KEY, lifecycleOwner,
        StartZxingCameraScannerContract()
    ) { barcodeData ->
        callback(barcodeData)
    }

    override fun launchCameraScanner(){
        launcher.launch()
    }

    private companion object {
        /**
         * Made once per process, so all instances share this key.
         */
        private val SCANNER_PROVIDER_KEY = UUID.randomUUID().toString()
    }
}
