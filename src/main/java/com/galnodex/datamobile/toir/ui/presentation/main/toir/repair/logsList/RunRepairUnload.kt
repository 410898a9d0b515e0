package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

/**
 * Hands the unloader the view model's progress flow so it can report progress while this document
 * unloads.
 */
suspend fun RepairListViewModelImpl.runRepairUnload(repairDoc: RepairDoc) =
    repairDocUnloader.run(progressListenerFlow, repairDoc)
