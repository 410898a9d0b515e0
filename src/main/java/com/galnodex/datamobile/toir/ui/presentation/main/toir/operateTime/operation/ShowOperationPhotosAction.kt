package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

private class ShowOperationPhotosAction(
    private val screenState: EnterOperateTimeScreenState,
    private val actionHandler: EnterOperateTimeActionHandler
) : () -> Unit {

    override operator fun invoke() {
        // Does nothing unless both the operate log and the photo list are present; the log id
        // becomes the images' parent id.
        val operateLog = screenState.operateLog ?: return
        val operationPhotos = screenState.operationPhotos ?: return
        actionHandler.handle(
            action = EnterOperateTimeScreenAction.ShowImages(
                images = operationPhotos,
                parentId = operateLog.id,
                parentSource = ExchangeItemSource.OperationItem.ToirOperateLog
            )
        )
    }
}
