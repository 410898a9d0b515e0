package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

/**
 * Nothing is created here; the event's collector handles the new repair.
 */
internal suspend fun RepairListViewModelImpl.requestCreateNewRepairEvent() {
    sendEvent(RepairListViewModel.Event.CreateNewRepair)
}
