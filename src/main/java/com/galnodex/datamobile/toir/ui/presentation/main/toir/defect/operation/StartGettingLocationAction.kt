/*
 * Wraps a RegisterDefectActionHandler as a plain no-argument callback that requests location
 * lookup.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectActionHandler

/**
 * Action to start getting location.
 */
internal class StartGettingLocationAction(private val actionHandler: RegisterDefectActionHandler) : () -> Unit {
    /**
     * Every call sends the same StartGettingLocation action, with no guard against repeated calls.
     */
    override fun invoke() {
        actionHandler.handle(RegisterDefectScreenAction.StartGettingLocation)
    }
}
