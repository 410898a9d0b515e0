package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

/**
 * Wraps the handler as a plain callback; each call sends RequestShowSelectMeasure.
 */
private class ShowSelectMeasureAction(private val actionHandler: EnterOperateTimeActionHandler) :
    () -> Unit {

    override operator fun invoke() {
        actionHandler.handle(EnterOperateTimeScreenAction.RequestShowSelectMeasure)
    }
}
