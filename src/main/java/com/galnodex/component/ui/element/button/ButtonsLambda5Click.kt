package com.galnodex.component.ui.element.button

/**
 * Shared no-op click handler: invoking it does nothing and returns Unit.
 */
private object ButtonsLambda5Click : ()  -> Unit { override fun invoke() = Unit }
