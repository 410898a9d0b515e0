/*
 * Closes the sheet by sending a back press to the dispatcher; with a null dispatcher it does
 * nothing.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.activity.OnBackPressedDispatcher

internal class ListenKeyNavigationBackAction(
    private val backDispatcher: OnBackPressedDispatcher?
) : () -> Unit {
    override fun invoke() {
        backDispatcher?.onBackPressed()
    }
}
