/*
 * Vertical swipe callback for a top snackbar that dismisses it only for DISMISSED_TO_TOP.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.component.ui.element.snackbar.TopSnackbarData
import com.galnodex.component.ui.element.swipe.VerticalDismissValue

internal class TopSnackbarDismissHandler(
    private val snackbarData: TopSnackbarData,
) : (VerticalDismissValue) -> Boolean {
    override fun invoke(value: VerticalDismissValue): Boolean {
        if (value == VerticalDismissValue.DISMISSED_TO_TOP) {
            snackbarData.dismiss()
        }
        // Returns true for every value, including values that did not dismiss.
        return true
    }
}
