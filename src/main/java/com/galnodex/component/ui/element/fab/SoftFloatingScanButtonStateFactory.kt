package com.galnodex.component.ui.element.fab

import android.util.DisplayMetrics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A plain [SoftFloatingScanButtonState] held in snapshot state. An unset saved coordinate (-1)
 * puts the button at the right edge, halfway down the screen.
 */
fun SoftFloatingScanButtonState(
    displayMetrics: DisplayMetrics,
    timeoutForEditState: Long,
    savedPositionX: Float,
    savedPositionY: Float,
): SoftFloatingScanButtonState = object : SoftFloatingScanButtonState {
    private val buttonSizePx = SoftFloatingScanButtonState.BUTTON_SIZE.value * displayMetrics.density
    override var positionX by mutableFloatStateOf(
        if (savedPositionX == UNDEFINED_SOFT_SCANNER_BUTTON_POSITION.toFloat()) displayMetrics.widthPixels - buttonSizePx else savedPositionX
    )
    override var positionY by mutableFloatStateOf(
        if (savedPositionY == UNDEFINED_SOFT_SCANNER_BUTTON_POSITION.toFloat()) displayMetrics.heightPixels / 2F else savedPositionY
    )
    override var isVisible by mutableStateOf(true)
    override var buttonState by mutableStateOf(SoftFloatingScanButtonState.ButtonState.USUAL)
    override val timeoutForEditState: Long = timeoutForEditState
}
