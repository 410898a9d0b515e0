/*
 * Wraps a top snackbar action so the TopSnackbarData is dismissed first, then the supplied action
 * runs.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.component.ui.element.snackbar.TopSnackbarData

internal class TopSnackbarActionHandler(
    private val snackbarData: TopSnackbarData,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        snackbarData.dismiss()
        action()
    }
}
