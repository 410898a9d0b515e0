package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc

/**
 * Uses the view model's current filter and checklistLogId, so reload after either changes.
 */
internal fun RepairListViewModelImpl.loadRepairDocs(): Either<Failure, List<RepairDoc>> {
    return repairDocListFinder.run(filter, checklistLogId)
}
