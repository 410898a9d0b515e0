/*
 * Callable back action that forwards to the back-press dispatcher and does nothing when no
 * dispatcher is supplied.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.activity.OnBackPressedDispatcher

internal class AppTopBarBackAction(
    private val dispatcher: OnBackPressedDispatcher?
) : () -> Unit {

    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
