/*
 * Describes a floating scan button's mutable position, visibility and usual-or-edit mode, plus an
 * edit timeout and a fixed 48 dp size.
 */
package com.galnodex.component.ui.element.fab

import androidx.compose.ui.unit.dp

interface SoftFloatingScanButtonState {

    var positionX: Float
    var positionY: Float
    var isVisible: Boolean
    var buttonState: ButtonState
    val timeoutForEditState: Long

    enum class ButtonState {
        USUAL,
        EDIT
    }

    companion object {
        val BUTTON_SIZE = 48.dp
    }
}
