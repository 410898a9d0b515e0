package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

internal suspend fun OperateListViewModelImpl.requestUnloadAllOperateLogs() {
    // Delegates straight to unloadAllOperateLogs, with no checks or confirmation before it.
    unloadAllOperateLogs()
}
