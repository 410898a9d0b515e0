/*
 * Holds the floating scan button state in Compose snapshot state, so visibility, position and mode
 * changes recompose their readers. The edit-state timeout is fixed at construction. updatePosition
 * reads the saved coordinates for the current orientation, fills defaults when either one is unset
 * (-1) and assigns both to the position properties.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState
import com.galnodex.datamobile.toir.data.managers.SettingsManager

internal class MovableSoftFloatingScanButtonStateImpl(
    initialIsVisible: Boolean,
    initialPositionX: Float,
    initialPositionY: Float,
    initialState: SoftFloatingScanButtonState.ButtonState,
    private val initialTimeoutForEditState: Long,
) : MovableSoftFloatingScanButtonState {
    /**
     * The value is plain, not state, and never changes after construction.
     */
    override val timeoutForEditState: Long
        get() = initialTimeoutForEditState
    override var isVisible by mutableStateOf(initialIsVisible)
    override var positionX by mutableFloatStateOf(initialPositionX)
    override var positionY by mutableFloatStateOf(initialPositionY)
    override var buttonState by mutableStateOf(initialState)

    override fun updatePosition(
        settingsManager: SettingsManager,
        configuration: Configuration,
        displayMetrics: DisplayMetrics,
    ) {
        val (startPosX, startPosY) = getButtonPositionFromSettings(settingsManager, configuration)
        // If either coordinate is -1, setupDefaultButtonPosition fills only the unset fields and
        // returns both.
        val finalPosition = if (startPosX == -1 || startPosY == -1) {
            setupDefaultButtonPosition(settingsManager, configuration, displayMetrics)
        } else {
            startPosX to startPosY
        }

        // Both coordinates are assigned, which recomposes any composable reading the position.
        positionX = finalPosition.first.toFloat()
        positionY = finalPosition.second.toFloat()
    }
}
