package com.galnodex.component.bus

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyEventBusImplTest {

    @Test
    fun `a newer key listener hides the older one until it cancels`() {
        val bus = KeyEventBusImpl()
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        val seen = mutableListOf<String>()
        assertFalse(bus.onKeyDown(KeyEvent.KEYCODE_ENTER, event))

        bus.listenKeyDown { _, _ -> seen += "screen"; true }
        bus.listenKeyDown { _, _ -> seen += "sheet"; true }
        bus.onKeyDown(KeyEvent.KEYCODE_ENTER, event)
        bus.cancelListenKeyDown()
        bus.onKeyDown(KeyEvent.KEYCODE_ENTER, event)
        bus.cancelListenKeyDown()

        assertEquals(listOf("sheet", "screen"), seen)
        assertFalse(bus.onKeyDown(KeyEvent.KEYCODE_ENTER, event))
    }
}
