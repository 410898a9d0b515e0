/*
 * Takes a DismissValue, dismisses the snackbar whatever value arrives, and always returns true.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.DismissValue
import androidx.compose.material.SnackbarData

internal class BottomSnackbarDismissHandler(
    private val snackbarData: SnackbarData,
) : (DismissValue) -> Boolean {
    override fun invoke(it: DismissValue): Boolean {
        snackbarData.dismiss()
        return true
    }
}
