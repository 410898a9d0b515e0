package com.galnodex.datamobile.toir.core.bus

import com.galnodex.component.device.terminal.barcode.BarcodeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActivityEventBusImplTest {

    @Test
    fun `a scan sent on the bus reaches the screen collecting it, and one sent before is not replayed`() {
        val bus = ActivityEventBusImpl()
        val seen = mutableListOf<ActivityEvent>()
        bus.sendEvent(ActivityEvent.BarcodeScanned(BarcodeData("early")))
        ShadowLooper.idleMainLooper()

        val screen = CoroutineScope(Dispatchers.Main)
        screen.launch { bus.eventFlow.collect { seen += it } }
        ShadowLooper.idleMainLooper()
        bus.sendEvent(ActivityEvent.BarcodeScanned(BarcodeData("4601234567890")))
        ShadowLooper.idleMainLooper()
        screen.cancel()

        assertEquals(listOf(ActivityEvent.BarcodeScanned(BarcodeData("4601234567890"))), seen)
    }
}
