package com.galnodex.component.ui.element.rewealswipe

/**
 * Empty callback with no implementation.
 */
private object OnDragStartIgnored : () -> Unit {
    /**
     * Has no side effect, so it can be invoked any number of times.
     */
    override fun invoke() { /* Do nothing */
    }
}
