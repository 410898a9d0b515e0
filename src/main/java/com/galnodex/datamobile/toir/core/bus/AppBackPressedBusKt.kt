@file:JvmName("AppBackPressedBusKt")

package com.galnodex.datamobile.toir.core.bus

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.galnodex.datamobile.toir.theme.LocalAppBackPressedBus

@Composable
fun AppBackHandler(onBack: () -> Boolean) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val bus = LocalAppBackPressedBus.current

    // Reassigned on every recomposition, so the most recently composed handler owns the slot, with
    // the latest onBack.
    bus.listener = object : AppBackListener {
        override fun onBackPressed(): Boolean {
            return onBack()
        }

        override fun doBack() {
            dispatcher?.onBackPressed()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Clears the slot when this leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            bus.listener = null
        }
    }
}

fun doBack(manager: AppBackPressedBus) {
    manager.listener?.doBack()
}
