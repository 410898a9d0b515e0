package com.galnodex.component.ui.element.swipe

/**
 * Selects which vertical swipe directions may dismiss the component.
 */
public enum class VerticalDismissDirection {

    /** Vertical [SwipeToDismiss] allows the swipe gesture to happen from bottom to top. */
    BOTTOM_TO_TOP,

    /** Vertical [SwipeToDismiss] allows the swipe gesture to happen from top to bottom. */
    TOP_TO_BOTTOM
}
