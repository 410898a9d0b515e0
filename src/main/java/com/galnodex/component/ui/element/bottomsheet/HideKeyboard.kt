/*
 * Suspending helper that hides the software keyboard when a controller exists. A null controller
 * does nothing.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.hideKeyboard(keyboardController: SoftwareKeyboardController?) {

    keyboardController?.hide()
}
