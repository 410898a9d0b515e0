/*
 * Disposable-effect body that runs the sheet state's hideIfNotVisible on the keyboard controller
 * twice: once when the effect starts and again when it is disposed.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDisposeEffect(
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: AppBottomSheetState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {

        // A null controller skips the call here and again at disposal.
        if (keyboardController != null) with(sheetState) { keyboardController.hideIfNotVisible() }

        // The returned result repeats the same check, so leaving composition can also hide the
        // keyboard.
        return object : DisposableEffectResult {
            override fun dispose() {

                if (keyboardController != null) with(sheetState) { keyboardController.hideIfNotVisible() }
            }
        }
    }
}
