package com.galnodex.component.device.terminal.barcode.vendor.chainway

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.rscja.barcode.BarcodeDecoder
import com.rscja.barcode.BarcodeFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChainwaySdkTest.ShadowBarcodeFactory::class], instrumentedPackages = ["com.rscja.barcode"])
class ChainwaySdkTest {

    /** The stand-in SDK has no factory; this one hands out the test's decoder. */
    @Implements(BarcodeFactory::class)
    class ShadowBarcodeFactory {
        companion object {
            @Volatile
            var factory: BarcodeFactory? = null

            @JvmStatic
            @Implementation
            fun getInstance(): BarcodeFactory = factory!!
        }
    }

    private class RecordingDecoder : BarcodeDecoder() {
        @Volatile var opened = false
        @Volatile var closed = false
        @Volatile var callback: DecodeCallback? = null
        val registered = CountDownLatch(1)

        override fun open(context: Context): Boolean {
            opened = true
            return true
        }

        override fun close() {
            closed = true
        }

        override fun startScan(): Boolean = true
        override fun stopScan() {}
        override fun setDecodeCallback(callback: DecodeCallback?) {
            this.callback = callback
            if (callback != null) registered.countDown()
        }
    }

    private val scanner = ChainwaySdk(
        ApplicationProvider.getApplicationContext(),
        BarcodeScannerParams(false, 0, false, 0, null),
        object : BarcodeScannerListener {
            override fun onBarcodeScanned(data: BarcodeData) {}
            override fun onCantObtainScannedBarcode() {}
        }
    )

    @Test
    fun disconnectRightAfterConnectLeavesNoDecoderOpen() {
        val decoder = RecordingDecoder()
        val mayOpen = CountDownLatch(1)
        ShadowBarcodeFactory.factory = object : BarcodeFactory() {
            override fun getBarcodeDecoder(): BarcodeDecoder {
                mayOpen.await(5, TimeUnit.SECONDS)
                return decoder
            }
        }

        scanner.connect()
        // The decoder is still being fetched in the background when disconnect comes.
        val disconnecting = thread { scanner.disconnect() }
        disconnecting.join(500)
        mayOpen.countDown()
        disconnecting.join()
        decoder.registered.await(2, TimeUnit.SECONDS)

        assertTrue("opened after disconnect and never closed", !decoder.opened || decoder.closed)
        assertNull(decoder.callback)
    }
}
