package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.data.models.toir.OperateLog

internal suspend fun OperateListViewModelImpl.requestOpenOperateLog(
    operate: OperateLog
) {
    // The event carries the whole OperateLog object, not just its id.
    sendEvent(OperateListViewModel.Event.OpenOperate(operate))
}
