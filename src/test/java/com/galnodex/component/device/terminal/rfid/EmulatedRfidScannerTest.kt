package com.galnodex.component.device.terminal.rfid

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.rfid.vendor.Emulated
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmulatedRfidScannerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val read = mutableListOf<String>()
    private val passes = mutableListOf<List<String>>()
    private val located = mutableListOf<Int>()

    private val scanner = Emulated(context, object : RfidScannerListener {
        override fun onConnecting() {}
        override fun onConnected() {}
        override fun onBatteryStatusChanged(percent: Int) {}
        override fun onDisconnected() {}
        override fun onTicketRead(ticket: RfidTicket) {
            read += ticket.epcId
        }

        override fun onStartInventory() {}
        override fun onStopInventory(rfidData: RfidData) {
            passes += rfidData.tickets.map { it.epcId }
        }

        override fun onLocationToSearchedTicket(percentToTicket: Int) {
            located += percentToTicket
        }

        override fun onError(throwable: Throwable) {}
        override fun onConnectError(throwable: Throwable) {}
        override fun onKeyPressed() {}
    }).apply { connect() }

    private fun tag(epc: String, signal: Int) {
        context.sendBroadcast(
            Intent("com.galnodex.rfid.SCANNED").putExtra("Epcid", epc).putExtra("Signal", "$signal")
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun broadcastTagIsReadAsOneInventoryPass() {
        tag("E280110520007A5B", 70)

        assertEquals(listOf("E280110520007A5B"), read)
        assertEquals(listOf(listOf("E280110520007A5B")), passes)
    }

    @Test
    fun searchModeReportsOnlyTheSearchedTagsDistance() {
        scanner.setSearchMode("E280110520007A5B")
        tag("E2000017221101441890", 90)
        tag("E280110520007A5B", 42)

        assertEquals(listOf(42), located)
        assertEquals(emptyList<String>(), read)
    }
}
