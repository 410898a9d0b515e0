package com.galnodex.datamobile.toir.testing

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/**
 * Waits for [condition] on a compose screen. The view models resume on the main looper and the
 * screens collect their events on the frame clock; waitUntil moves neither for a plain condition,
 * so both are moved on by hand. Composition then catches up before the caller looks up nodes.
 */
fun ComposeTestRule.waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    waitUntil(timeoutMillis) {
        shadowOf(Looper.getMainLooper()).idle()
        mainClock.advanceTimeBy(100)
        condition()
    }
    waitForIdle()
}
