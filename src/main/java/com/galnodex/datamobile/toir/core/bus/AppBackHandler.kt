/*
 * Lets a composable claim the shared back-press bus so its own callback decides back handling, and
 * lets code outside composition fire the platform back action through whichever handler holds the
 * bus. Every recomposition installs a new listener object, which also restarts the effect; the
 * identity check keeps the outgoing effect from clearing its replacement.
 */
@file:JvmName("AppBackPressedBusKt")

package com.galnodex.datamobile.toir.core.bus

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.galnodex.datamobile.toir.theme.LocalAppBackPressedBus

@Composable
fun AppBackHandler(onBack: () -> Boolean) {
    // Stays null when composition provides no dispatcher owner, so doBack then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val bus = LocalAppBackPressedBus.current

    val listener = object : AppBackListener {
        override fun onBackPressed(): Boolean {
            return onBack()
        }

        override fun doBack() {
            dispatcher?.onBackPressed()
        }
    }
    bus.listener = listener

    val lifecycleOwner = LocalLifecycleOwner.current
    // Clears the slot when this leaves composition or the lifecycle owner changes, if it still holds
    // this handler's listener.
    DisposableEffect(lifecycleOwner, listener) {
        onDispose {
            if (bus.listener === listener) {
                bus.listener = null
            }
        }
    }
}

fun doBack(manager: AppBackPressedBus) {
    manager.listener?.doBack()
}
