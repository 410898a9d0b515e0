/*
 * Builds and remembers the state of a draggable floating scan button whose position is stored in
 * device settings, with separate X and Y fields for portrait and for landscape.
 * rememberMovableSoftFloatingScanButtonState reads the saved coordinates for the current
 * orientation and picks the edit-state timeout, then rememberScreenFloatingButtonState creates the
 * implementation once. A saved coordinate of -1 means unset. Such values are passed through
 * unchanged at creation. setupDefaultButtonPosition later replaces them with screen-based
 * defaults, writes those back to settings and returns the resolved pair.
 */
package com.galnodex.datamobile.toir.ui.base.view

import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalViewConfiguration
import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonState
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

/**
 * Adds a way to re-resolve the position from settings, for example after an orientation change.
 */
interface MovableSoftFloatingScanButtonState : SoftFloatingScanButtonState {
    fun updatePosition(
        settingsManager: SettingsManager,
        configuration: Configuration,
        displayMetrics: DisplayMetrics,
    )
}

@Composable
fun rememberMovableSoftFloatingScanButtonState(
    settingsManager: SettingsManager,
    configuration: Configuration,
    initialIsVisible: Boolean = false,
): MovableSoftFloatingScanButtonState {

    // Either value may still be -1 here, giving an initial position of -1f.
    val (buttonPosX, buttonPosY) = getButtonPositionFromSettings(settingsManager, configuration)
    // In INTERNAL_SCANNER mode the timeout is fixed at 5000 ms. In any other mode it is the
    // platform long-press timeout.
    val timeoutForEditState = if (settingsManager.device.softScannerButtonMode == SoftScannerButtonMode.INTERNAL_SCANNER) 5000L
    else LocalViewConfiguration.current.longPressTimeoutMillis

    return rememberScreenFloatingButtonState(
        initialIsVisible = initialIsVisible,
        initialPositionX = buttonPosX.toFloat(),
        initialPositionY = buttonPosY.toFloat(),
        initialState = SoftFloatingScanButtonState.ButtonState.USUAL,
        initialTimeoutForEditState = timeoutForEditState,
    )
}

@Composable
fun rememberScreenFloatingButtonState(
    initialIsVisible: Boolean,
    initialPositionX: Float,
    initialPositionY: Float,
    initialState: SoftFloatingScanButtonState.ButtonState = SoftFloatingScanButtonState.ButtonState.USUAL,
    initialTimeoutForEditState: Long,
): MovableSoftFloatingScanButtonState {
    // remember has no keys, so the initial values are used only on first composition. Later
    // changes to settings or orientation reach the state only through updatePosition.
    return remember {
        MovableSoftFloatingScanButtonStateImpl(
            initialIsVisible = initialIsVisible,
            initialPositionX = initialPositionX,
            initialPositionY = initialPositionY,
            initialState = initialState,
            initialTimeoutForEditState = initialTimeoutForEditState,
        )
    }
}

/**
 * Получить позицию кнопки на экране из настроек экрана.
 * Результат функции всегда Pair<int, int>
 * @return Pair<startPosX, startPosY>
 */
internal fun getButtonPositionFromSettings(
    settingsManager: SettingsManager,
    configuration: Configuration,
): Pair<Int, Int> {
    val deviceSettings = settingsManager.device
    // Any orientation other than portrait, including undefined, uses the landscape fields.
    return if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        deviceSettings.softScannerButtonPosXPortrait to deviceSettings.softScannerButtonPosYPortrait
    } else {
        deviceSettings.softScannerButtonPosXLandscape to deviceSettings.softScannerButtonPosYLandscape
    }
}

/**
 * Функция получения дефолтного значения позиции кнопки на экране с учетом [configuration] и
 * сохранения их в [settingsManager].
 * Результат функции всегда Pair<int, int>
 * @return Pair<startPosX, startPosY>
 */
internal fun setupDefaultButtonPosition(
    settingsManager: SettingsManager,
    configuration: Configuration,
    displayMetrics: DisplayMetrics,
): Pair<Int, Int> {
    val deviceSettings = settingsManager.device

    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Only coordinates still marked -1 are overwritten, so a saved position is kept.
        if (deviceSettings.softScannerButtonPosXPortrait == -1) {
            // The default X places the button 1.5 button sizes, in pixels, from the right edge.
            // For example, a 56 dp button at density 2.0 gives 112 * 1.5 = 168, so on a 1080 px
            // width X is 912.
            deviceSettings.softScannerButtonPosXPortrait =
                displayMetrics.widthPixels - ((SoftFloatingScanButtonState.BUTTON_SIZE * displayMetrics.density).value * 1.5).toInt()
        }
        if (deviceSettings.softScannerButtonPosYPortrait == -1) {
            // The default portrait Y is two thirds down the screen, using integer division. For a
            // height of 2400 that is 2400 - 800 = 1600.
            deviceSettings.softScannerButtonPosYPortrait =
                displayMetrics.heightPixels - displayMetrics.heightPixels / 3
        }
    } else {
        if (deviceSettings.softScannerButtonPosXLandscape == -1) {
            deviceSettings.softScannerButtonPosXLandscape =
                displayMetrics.widthPixels - ((SoftFloatingScanButtonState.BUTTON_SIZE * displayMetrics.density).value * 1.5).toInt()
        }
        if (deviceSettings.softScannerButtonPosYLandscape == -1) {
            // In landscape, Y uses the same 1.5-button offset from the bottom edge as X does from
            // the right, not the one-third rule.
            deviceSettings.softScannerButtonPosYLandscape =
                displayMetrics.heightPixels - ((SoftFloatingScanButtonState.BUTTON_SIZE * displayMetrics.density).value * 1.5).toInt()
        }
    }

    // The result is read back through getButtonPositionFromSettings after the writes above.
    return getButtonPositionFromSettings(settingsManager, configuration)
}
