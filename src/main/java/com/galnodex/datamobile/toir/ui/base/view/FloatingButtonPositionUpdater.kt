/*
 * Resets the movable scan button to the USUAL state, then recomputes its position. The position
 * comes from the settings manager and from the configuration and display metrics that the context
 * gives at call time.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.Context
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState
import com.galnodex.datamobile.toir.data.managers.SettingsManager

internal class FloatingButtonPositionUpdater(
    private val softFloatingButtonState: MovableSoftFloatingScanButtonState,
    private val settingsManager: SettingsManager,
    private val context: Context,
) {
    operator fun invoke() {
        softFloatingButtonState.run {
            // The state is set before updatePosition, so the position is computed with the button
            // already in USUAL.
            buttonState = SoftFloatingScanButtonState.ButtonState.USUAL
            updatePosition(
                settingsManager = settingsManager,
                configuration = context.resources.configuration,
                displayMetrics = context.resources.displayMetrics
            )
        }
    }
}
