package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Passes progressListenerFlow to the unloader and returns the unloader's result unchanged.
 */
internal suspend fun OperateListViewModelImpl.unloadAllOperateLogs() =
    operateLogsWithoutChecklistUnloader.run(progressListenerFlow)
