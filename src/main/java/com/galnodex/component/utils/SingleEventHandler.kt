package com.galnodex.component.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SingleEventHandler(val delay: Long) {

    private var lastEventTime = 0L

    private val now get() = System.currentTimeMillis()

    fun processEvent(event: () -> Unit) {
        // If an event comes before the delay has passed since the last one, it is skipped
        if (now - lastEventTime >= delay) event()
        // Updated even for skipped events: with delay 500, events at 0, 400 and 800 fire only at
        // 0.
        lastEventTime = now
    }
}

@Composable
fun rememberSingleEventHandler(delay: Long) =
    remember { SingleEventHandler(delay) }
