/*
 * Routes activity key events to at most one active listener per callback kind, returning false
 * when none is set. Key-down and key-up listeners nest: each listen call saves the current one on
 * a stack and each cancel restores it, so the calls must pair in last-in-first-out order. The
 * dispatch listener is a single slot that is simply replaced or cleared.
 */
package com.galnodex.component.bus

import android.view.KeyEvent

import java.util.Stack

class KeyEventBusImpl : KeyEventBus {
    private var dispatchKeyEventListener: ((event: KeyEvent) -> Boolean)? = null
    private var keyDownListener: ((keyCode: Int, event: KeyEvent) -> Boolean)? = null
    private var keyUpListener: ((keyCode: Int, event: KeyEvent) -> Boolean)? = null

    /**
     * Holds listeners displaced by listenKeyDown, including null when none was active, so cancel
     * can restore exactly the prior state.
     */
    private var keyDownListenerStack: Stack<((keyCode: Int, event: KeyEvent) -> Boolean)?> =
        Stack()

    private var keyUpListenerStack: Stack<((keyCode: Int, event: KeyEvent) -> Boolean)?> = Stack()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return dispatchKeyEventListener?.invoke(event) ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return keyDownListener?.invoke(keyCode, event) ?: false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return keyUpListener?.invoke(keyCode, event) ?: false
    }

    override fun listenDispatchKeyEvent(listener: (event: KeyEvent) -> Boolean) {
        dispatchKeyEventListener = listener
    }

    override fun cancelListenDispatchKeyEvent() {
        dispatchKeyEventListener = null
    }

    override fun listenKeyDown(listener: (keyCode: Int, event: KeyEvent) -> Boolean) {
        // Example: listen A then listen B leaves the stack as [null, A] with B active; one cancel
        // restores A, a second restores null.
        keyDownListenerStack.push(keyDownListener)
        keyDownListener = listener
    }

    override fun cancelListenKeyDown() {
        // A matching listenKeyDown must come first; on an empty stack, pop throws
        // EmptyStackException.
        keyDownListener = keyDownListenerStack.pop()
    }

    override fun listenKeyUp(listener: (keyCode: Int, event: KeyEvent) -> Boolean) {
        keyUpListenerStack.push(keyUpListener)
        keyUpListener = listener
    }

    override fun cancelListenKeyUp() {
        keyUpListener = keyUpListenerStack.pop()
    }
}
