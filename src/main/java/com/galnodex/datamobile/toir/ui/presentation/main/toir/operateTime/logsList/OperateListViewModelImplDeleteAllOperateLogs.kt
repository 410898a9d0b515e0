package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Deletes through the without-checklist deleter, so the scope is that deleter's, whatever the
 * "All" in the name suggests.
 */
internal suspend fun OperateListViewModelImpl.deleteAllOperateLogs() =
    operateLogsWithoutChecklistDeleter.run()
