package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

/**
 * Reads filterStatus at call time, so a changed filter needs another call.
 */
internal suspend fun OperateListViewModelImpl.loadOperates() = operateLogsByStatusFinder.run(
    filterStatus
)
