/*
 * Receives scan results from the device's own scanning service as broadcast intents, rather than
 * driving the scanner directly. On the ME10 model it switches the ScanWizard SDK to broadcast mode
 * and reads the action and data extra names from it. On other models it sets the ScanManager
 * output mode and reads the action, data and type extra names from its broadcast config. The
 * receiver is registered only after that, using whatever action name was loaded or the default.
 * Each intent it receives becomes a BarcodeData for onBarcodeScanned.
 */
package com.galnodex.component.device.terminal.barcode.vendor.quariza

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.quariza.scanwizard.sdk.MSRBroadcastCfg
import com.quariza.scanwizard.sdk.ScanWizardSdk
import com.quariza.sdk.ScanManager
import com.galnodex.component.device.registerExportedBroadcastReceiver
import com.galnodex.component.device.safeUnregisterReceiver
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.component.device.terminal.barcode.HardwareBarcodeScanner
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class Quariza(
    context: Context,
    scannerParams: BarcodeScannerParams,
    listener: BarcodeScannerListener,
) : HardwareBarcodeScanner(context, scannerParams, listener) {

    override val isBroadcastMode: Boolean = true
    override val isCanChangeScanButton: Boolean = false

    private var scanManager: ScanManager? = null

    /**
     * Defaults used when the SDK config cannot be read. connect() may overwrite all three before
     * the receiver is registered.
     */
    private var actionSendResult = "android.intent.action.MEF_ACTION"
    private var extraScanBarcode = "data"
    private var extraBarcodeType = "type"

    companion object {
        private const val BUILD_MODEL_ME_10 = "ME10"
        // ScanWizard broadcast mode config id. 0 means broadcast mode.
        private const val ME10_SCAN_WIZARD_BROADCAST_MODE_ID = 0
    }

    private val barcodeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without the barcode extra are ignored. A missing type extra gives a null
            // name, which maps to UNKNOWN.
            val barcode = intent.getStringExtra(extraScanBarcode) ?: return
            val typeName = if (intent.hasExtra(extraBarcodeType)) intent.getStringExtra(extraBarcodeType) else null
            onBarcodeScanned(
                BarcodeData(barcode, getBarcodeTypeById(typeName), typeName)
            )
        }
    }

    override fun connect(): Boolean {
        if (isMe10()) {
            setupMe10Wizard()
        } else {
            scanManager = ScanManager().also {
                setupOutputMode(it)
                loadBroadcastKeys(it)
            }
        }

        // Must come after the setup above, because the filter uses actionSendResult as it stands
        // at this point.
        context.registerExportedBroadcastReceiver(
            barcodeReceiver,
            IntentFilter(actionSendResult),
        )
        return true
    }

    private fun setupOutputMode(scanManager: ScanManager) {
        try {
            scanManager.setScanResultOutputMode(2)
        } catch (_: Exception) { }
    }

    /**
     * The assignments run in order, so if reading index 1 throws, the action from index 0 is kept
     * and both extras stay at their defaults.
     */
    private fun loadBroadcastKeys(scanManager: ScanManager) {
        try {
            actionSendResult = scanManager.getBroadcastConfig(0)
            extraScanBarcode = scanManager.getBroadcastConfig(1)
            extraBarcodeType = scanManager.getBroadcastConfig(2)
        } catch (_: Exception) {
            // Keep default values
        }
    }

    /**
     * Only the receiver is unregistered here. The output modes set in connect() are left as they
     * are.
     */
    override fun disconnect() {
        context.safeUnregisterReceiver(barcodeReceiver)
    }

    // Maps Quariza barcode type ids to BarcodeType
    private fun getBarcodeTypeById(id: String?): BarcodeType = when (id) {
        "PDF417" -> BarcodeType.PDF417
        "QRCODE" -> BarcodeType.QR_CODE
        "DATAMATRIX" -> BarcodeType.DATA_MATRIX
        "QR" -> BarcodeType.QR_CODE
        "COMPOSITE/RSS" -> BarcodeType.GS1
        "EAN13" -> BarcodeType.EAN
        "GS1_128" -> BarcodeType.GS1
        "CODE128" -> BarcodeType.CODE128
        else -> BarcodeType.UNKNOWN
    }

    private fun isMe10(): Boolean = Build.MODEL == BUILD_MODEL_ME_10

    private fun setupMe10Wizard() {
        try {
            // If the application context is not an Application, setup stops here and the default
            // action and extra names are used.
            val app = context.applicationContext as? Application ?: return
            ScanWizardSdk.init(app)
            if (ScanWizardSdk.getOutputMode() != ME10_SCAN_WIZARD_BROADCAST_MODE_ID) {
                ScanWizardSdk.setOutputMode(ME10_SCAN_WIZARD_BROADCAST_MODE_ID)
            }
            // Only the action and the data extra come from the wizard config, so the type extra
            // stays "type".
            getWizardBroadcastConfigWithAttempts()?.let {
                actionSendResult = it.action
                extraScanBarcode = it.dataLabel
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Tries up to 10 times and waits 100 ms after each null result. A config that never appears
     * therefore blocks the calling thread for about one second, plus the time of the calls, before
     * null is returned.
     */
    private fun getWizardBroadcastConfigWithAttempts(): MSRBroadcastCfg? {
        var attempts = 0
        val maxAttempts = 10
        var config: MSRBroadcastCfg? = null
        runBlocking {
            while (attempts < maxAttempts) {
                config = getWizardBroadcastConfig()
                if (config != null) break
                delay(100)
                attempts++
            }
        }
        return config
    }

    /**
     * Errors are printed and turned into null, so the retry loop treats them the same as a missing
     * config.
     */
    private fun getWizardBroadcastConfig(): MSRBroadcastCfg? = try {
        ScanWizardSdk.getBroadcastCfg()
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}
