/*
 * Key event bus for previews that keeps no listeners and handles no keys. onKeyDown, onKeyUp and
 * dispatchKeyEvent all return false, reporting the event as not consumed, and the listen and
 * cancel calls neither store nor remove anything.
 */
package com.galnodex.datamobile.toir.theme.preview

import android.view.KeyEvent
import com.galnodex.component.bus.KeyEventBus

class PreviewKeyEventBus : KeyEventBus {
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = false

    override fun onKeyUp(keyCode: Int, event: KeyEvent) = false

    override fun listenKeyDown(listener: (keyCode: Int, event: KeyEvent) -> Boolean) = Unit

    override fun listenKeyUp(listener: (keyCode: Int, event: KeyEvent) -> Boolean) = Unit

    override fun cancelListenKeyDown() = Unit

    override fun cancelListenKeyUp() = Unit

    override fun dispatchKeyEvent(event: KeyEvent) = false

    override fun listenDispatchKeyEvent(listener: (event: KeyEvent) -> Boolean) = Unit

    override fun cancelListenDispatchKeyEvent() = Unit
}
