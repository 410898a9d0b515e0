package com.galnodex.datamobile.toir.data.managers

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScannerManagerImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scanned = mutableListOf<BarcodeData>()
    private var dropped = 0

    private fun connect(params: BarcodeScannerParams): ScannerManagerImpl =
        ScannerManagerImpl().apply {
            connect(BarcodeScannerVendor.UNIVERSAL, context, params)
            listen(object : BarcodeScannerListener {
                override fun onBarcodeScanned(data: BarcodeData) {
                    scanned += data
                }

                override fun onCantObtainScannedBarcode() {
                    dropped++
                }
            })
        }

    private fun broadcast(data: String, type: String) {
        context.sendBroadcast(
            Intent("com.galnodex.barcode.SCANNED").putExtra("Data", data).putExtra("Type", type)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a broadcast barcode reaches the listener with its data and type`() {
        connect(BarcodeScannerParams(false, 0, false, 0, null))
        broadcast("4600000000001", "EAN13")
        assertEquals(listOf(BarcodeData("4600000000001", BarcodeType.EAN13)), scanned)
    }

    @Test
    fun `the double-scan filter drops the same code within its interval only`() {
        connect(BarcodeScannerParams(true, 60_000, false, 0, null))
        broadcast("A1", "CODE128")
        broadcast("A1", "CODE128")
        broadcast("B2", "CODE128")
        assertEquals(listOf("A1", "B2"), scanned.map { it.value })
        assertEquals(1, dropped)
    }

    @Test
    fun `the minimum-interval filter drops any code that comes too soon`() {
        connect(BarcodeScannerParams(false, 0, true, 60_000, null))
        broadcast("A1", "CODE128")
        broadcast("B2", "CODE128")
        assertEquals(listOf("A1"), scanned.map { it.value })
        assertEquals(1, dropped)
    }
}
