/*
 * Draws a round scan button that sits at the offset held in a SoftFloatingScanButtonState and can
 * be moved by the user. A press reports onTouchDown, and holding it past the state's timeout
 * switches the state into edit mode. In edit mode a drag moves the button, clamped to the screen
 * below the status bar, and the end of the drag reports the new offset and returns to usual mode.
 * Mode changes are written straight into the shared state object and then echoed through
 * onStateChanged.
 */
package com.galnodex.component.ui.element.fab

import android.util.DisplayMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun SoftFloatingScanButton(
    state: SoftFloatingScanButtonState,
    displayMetrics: DisplayMetrics,
    onClick: () -> Unit,
    onTouchDown: () -> Unit,
    onTouchUp: () -> Unit,
    onPositionChanged: (Offset) -> Unit,
    onStateChanged: (ButtonState) -> Unit,
) {
    val shape = RoundedCornerShape(50)
    val coroutineScope = rememberCoroutineScope { Dispatchers.Main }
    // Set when a long press has just switched on edit mode, so the click delivered by that same
    // release is swallowed instead of calling onClick; it is cleared on every new down and by the
    // click handler.
    var skipClickAfterEdit by remember { mutableStateOf(false) }
    val statusBarHeight = WindowInsets.statusBars.getTop(LocalDensity.current)
    // Right-hand limit in pixels: screen width minus the button size scaled by density, so with a
    // 1080 px wide screen and a 168 px button, X stays within 0..912.
    val maxPositionX = displayMetrics.widthPixels -
            Dp(SoftFloatingScanButtonState.BUTTON_SIZE.value * displayMetrics.density).value
    // Bottom limit, computed the same way from the height; the top limit used during drags is the
    // status bar height, so the button never slides under the status bar.
    val maxPositionY = displayMetrics.heightPixels -
            Dp(SoftFloatingScanButtonState.BUTTON_SIZE.value * displayMetrics.density).value
    val modifier = Modifier
        .offset { IntOffset(state.positionX.roundToInt(), state.positionY.roundToInt()) }
        .pointerInput(state.buttonState) {
            run {
                // Dragging only moves the button while it is in edit mode
                detectDragGestures(
                    onDrag = { change, dragAmount ->
                        if (state.buttonState == ButtonState.EDIT) {
                            // Consuming the change keeps other handlers from treating the drag as
                            // their own gesture.
                            change.consume()
                            val newX = state.positionX + dragAmount.x
                            val newY = state.positionY + dragAmount.y
                            state.positionX = newX.coerceIn(0f, maxPositionX)
                            state.positionY = newY.coerceIn(statusBarHeight.toFloat(), maxPositionY)
                        }
                    },
                    onDragEnd = {
                        if (state.buttonState == ButtonState.EDIT) {
                            // The final offset is reported before the mode goes back to usual, so
                            // each drag ends one edit session.
                            onPositionChanged.invoke(Offset(state.positionX, state.positionY))
                            state.buttonState = ButtonState.USUAL
                            onStateChanged.invoke(state.buttonState)
                        }
                    }
                )
            }
        }
        .pointerInput(Unit) {
            coroutineScope.launch {
                forEachGesture {
                    awaitPointerEventScope {
                        // requireUnconsumed is false, so the down is still seen when another
                        // handler, such as the drag detector, has already consumed it.
                        awaitFirstDown(requireUnconsumed = false).also {
                            skipClickAfterEdit = false
                            if (it.pressed != it.previousPressed) it.consume()
                            if (state.buttonState == ButtonState.USUAL) {
                                onTouchDown.invoke()
                            }
                            // Holding the button past the timeout switches it into edit mode
                            launch {
                                // Timer for the long press: when it expires while still in usual
                                // mode, the press ends as far as touch callbacks go, so onTouchUp
                                // is sent here and the coming click is marked to be skipped.
                                delay(state.timeoutForEditState)
                                if (state.buttonState == ButtonState.USUAL) {
                                    skipClickAfterEdit = true
                                    onTouchUp.invoke()
                                }
                                // Edit mode is set and reported even if the button was already in
                                // edit mode.
                                state.buttonState = ButtonState.EDIT
                                onStateChanged.invoke(state.buttonState)
                                it.consume()
                            }.also {
                                // Releasing or cancelling before the timeout cancels the timer, so
                                // a short press never enters edit mode.
                                waitForUpOrCancellation()
                                it.cancel()
                                // In edit mode onTouchUp was already sent by the timer, so it is
                                // not repeated here.
                                if (state.buttonState == ButtonState.USUAL) {
                                    onTouchUp.invoke()
                                }
                            }
                        }
                    }
                }
            }
        }
    Box(
        modifier = modifier
            .shadow(
                elevation = LocalAppTheme.current.sizes.elevation.fab,
                shape = shape,
            )
            .clickable {
                // Three outcomes: swallow the click that follows a long press, leave edit mode on
                // a tap, or otherwise run onClick.
                if (skipClickAfterEdit) {
                    skipClickAfterEdit = false
                } else if (state.buttonState == ButtonState.EDIT) {
                    state.buttonState = ButtonState.USUAL
                    onStateChanged.invoke(state.buttonState)
                } else {
                    onClick.invoke()
                }
            }
    ) {
        // The positive gradient marks edit mode; the usual fab gradient is shown otherwise.
        val background =
            if (state.buttonState == ButtonState.EDIT) LocalAppTheme.current.gradient.positive
            else LocalAppTheme.current.gradient.fab
        Box(
            modifier = Modifier
                .size(SoftFloatingScanButtonState.BUTTON_SIZE)
                .background(background, shape)
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.icon_scan),
                null,
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun SoftFloatingScanButtonPreview() {
    PreviewTheme {
        val context = LocalContext.current
        val displayMetrics = remember { context.resources.displayMetrics }
        // Remembered so the preview keeps one state object across recompositions; it starts at the
        // top-left corner with a one-second hold timeout.
        val state = remember {
            SoftFloatingScanButtonState(
                displayMetrics = displayMetrics,
                timeoutForEditState = 1000L,
                savedPositionX = 0F,
                savedPositionY = 0F,
            )
        }
        SoftFloatingScanButton(
            state = state,
            displayMetrics = displayMetrics,
            onClick = {},
            onTouchDown = {},
            onTouchUp = {},
            onPositionChanged = {},
            onStateChanged = {},
        )
    }
}
