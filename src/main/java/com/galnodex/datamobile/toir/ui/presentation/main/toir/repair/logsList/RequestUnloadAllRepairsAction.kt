package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Adds no checks of its own; all work happens in unloadAllRepairs.
 */
internal suspend fun RepairListViewModelImpl.requestUnloadAllRepairsAction() {
    unloadAllRepairs()
}
