package com.galnodex.datamobile.toir.testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds. A view model resumes on the main looper after its
 * IO work, and the compose rule's waitUntil does not run that looper for a plain condition.
 */
fun idleMainUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("condition not met in $timeoutMillis ms", condition())
}
