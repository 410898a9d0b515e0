/*
 * Context helpers for broadcast receivers. The first unregisters a receiver and ignores any
 * exception the call throws. The second registers with RECEIVER_EXPORTED on API 33 and above, uses
 * the plain call on older versions, and returns the matching sticky Intent or null.
 */
package com.galnodex.component.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

fun Context.safeUnregisterReceiver(receiver: BroadcastReceiver) {
    try {
        unregisterReceiver(receiver)
    } catch (e: Exception) {
        // Ignore
    }
}

fun Context.registerExportedBroadcastReceiver(
    receiver: BroadcastReceiver?,
    intentFilter: IntentFilter
): Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
} else {
    registerReceiver(receiver, intentFilter)
}
