/*
 * Returned from a DisposableEffect, so leaving composition stops key-down listening on the key
 * event bus.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.DisposableEffectResult
import com.galnodex.component.bus.KeyEventBus

internal class ListenKeyNavigationDisposable(
    private val keyEventBus: KeyEventBus
) : DisposableEffectResult {

    override fun dispose() {
        keyEventBus.cancelListenKeyDown()
    }
}
