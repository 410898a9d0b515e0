/*
 * Default provider that throws IllegalStateException when called, so a missing
 * LoadDataActionHandler fails on first use.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataActionHandler

internal object MissingLoadDataActionHandler : () -> LoadDataActionHandler {
    override fun invoke(): LoadDataActionHandler {
        error("No LoadDataActionHandler provided")
    }
}
