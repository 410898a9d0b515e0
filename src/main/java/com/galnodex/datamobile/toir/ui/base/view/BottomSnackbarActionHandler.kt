/*
 * Wraps a snackbar action so that the bottom snackbar is dismissed first and the supplied action
 * runs after.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.material.SnackbarData

internal class BottomSnackbarActionHandler(
    private val snackbarData: SnackbarData,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        snackbarData.dismiss()
        action()
    }
}
