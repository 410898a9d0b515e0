package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

internal suspend fun OperateListViewModelImpl.requestCreateNewOperateLog(
) {
    // Only emits an event; whoever consumes CreateNewOperate creates the log.
    sendEvent(OperateListViewModel.Event.CreateNewOperate)
}
