/*
 * Composable that draws the movable soft scan button and wires its gestures to the activity and
 * the settings. Click, touch-down and touch-up are sent to the activity as
 * SoftFloatingScanButtonEvent values. A changed position is saved through the settings manager,
 * and entering EDIT state starts a vibration through the hardware manager. The shared coroutine
 * scope runs the suspending work so the gesture callbacks themselves return at once.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.fab.SoftFloatingScanButton
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonEvent
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SoftFloatingButtonContent(
    private val softFloatingButtonState: MovableSoftFloatingScanButtonState,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val contentBottomSheetState: ContentBottomSheetState,
    private val activity: AppActivity,
    private val settingsManager: SettingsManager,
    private val deviceManager: HardwareManager,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        SoftFloatingScanButton(
            state = softFloatingButtonState,
            displayMetrics = context.resources.displayMetrics,
            onClick = {
                coroutineScope.launch {
                    // The bottom sheet is hidden first, and CLICK is sent only after hide returns;
                    // that is why this runs in a coroutine while the touch events are sent
                    // directly.
                    contentBottomSheetState.hide()
                    activity.onScreenFloatingButtonEvent(SoftFloatingScanButtonEvent.CLICK)
                }
            },
            onTouchDown = {
                activity.onScreenFloatingButtonEvent(SoftFloatingScanButtonEvent.TOUCH_DOWN)
            },
            onTouchUp = {
                activity.onScreenFloatingButtonEvent(SoftFloatingScanButtonEvent.TOUCH_UP)
            },
            onPositionChanged = { offset ->
                saveScreenFloatingButtonPosition(
                    context = context,
                    settingsManager = settingsManager,
                    offset = offset
                )
            },
            // A long press puts the button into edit mode.
            onStateChanged = { state ->
                if (state == SoftFloatingScanButtonState.ButtonState.EDIT) {
                    // Only the change into EDIT triggers feedback; every other state change is
                    // ignored here.
                    coroutineScope.launch {
                        vibrate(deviceManager, 200)
                    }
                }
            },
        )
    }
}
