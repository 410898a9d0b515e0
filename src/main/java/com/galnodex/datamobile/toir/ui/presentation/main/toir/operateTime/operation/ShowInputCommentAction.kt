package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

/**
 * Wraps the handler as a plain callback; each call sends ShowInputComment.
 */
private class ShowInputCommentAction(private val actionHandler: EnterOperateTimeActionHandler) :
    () -> Unit {

    override operator fun invoke() {
        actionHandler.handle(EnterOperateTimeScreenAction.ShowInputComment)
    }
}
