package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Progress goes to progressListenerFlow, so observers can follow the unload while this suspends.
 */
internal suspend fun RepairListViewModelImpl.unloadAllRepairsWork() =
    repairDocsWithoutChecklistUnloader.run(progressListenerFlow)
