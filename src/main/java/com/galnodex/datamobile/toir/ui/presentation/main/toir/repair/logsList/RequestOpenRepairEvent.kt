package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

/**
 * The whole RepairDoc travels in the event, not just its id.
 */
internal suspend fun RepairListViewModelImpl.requestOpenRepairEvent(repair: RepairDoc) {
    sendEvent(RepairListViewModel.Event.OpenRepair(repair))
}
