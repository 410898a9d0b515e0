package com.galnodex.component.device.terminal.rfid.vendor.cipher

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.rfid.RfidData
import com.galnodex.component.device.terminal.rfid.RfidScannerListener
import com.galnodex.component.device.terminal.rfid.RfidTicket
import eltalia.rfid.device1800.config.IConfigEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Cipher1862Test {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var connected = 0

    private val scanner = Cipher1862(context, object : RfidScannerListener {
        override fun onConnecting() {}
        override fun onConnected() {
            connected++
        }

        override fun onBatteryStatusChanged(percent: Int) {}
        override fun onDisconnected() {}
        override fun onTicketRead(ticket: RfidTicket) {}
        override fun onStartInventory() {}
        override fun onStopInventory(rfidData: RfidData) {}
        override fun onLocationToSearchedTicket(percentToTicket: Int) {}
        override fun onError(throwable: Throwable) {}
        override fun onConnectError(throwable: Throwable) {}
        override fun onKeyPressed() {}
    })

    @Test
    fun deviceConnectionIsReportedToTheListener() {
        // The listener that the reader registers with its Bluetooth connector.
        val connectorListener = Cipher1862::class.java.getDeclaredField("connectorListener")
            .apply { isAccessible = true }.get(scanner) as IConfigEventListener

        connectorListener.onConnected()
        shadowOf(Looper.getMainLooper()).runOneTask()

        assertEquals(1, connected)
        assertTrue(scanner.isConnected)
    }
}
