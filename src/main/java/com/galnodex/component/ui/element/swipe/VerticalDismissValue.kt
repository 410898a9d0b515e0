package com.galnodex.component.ui.element.swipe

/**
 * USUAL is the resting value; each dismissed value pairs with one swipe direction.
 */
public enum class VerticalDismissValue {

    /**
     * Indicates the component placed in its usual position, swipe is inactive.
     */
    USUAL,

    /**
     * Indicates the component has been swiped and is executing the [SwipeToDismiss] onDismissTop
     * handler if exists.
     */
    DISMISSED_TO_TOP,

    /**
     * Indicates the component has been swiped and is executing the [SwipeToDismiss] onDismissBottom
     * handler if exists.
     */
    DISMISSED_TO_BOTTOM
}
