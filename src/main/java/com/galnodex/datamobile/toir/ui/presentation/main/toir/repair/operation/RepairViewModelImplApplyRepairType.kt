package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairType

internal suspend fun applyRepairType(
    impl: RepairViewModelImpl,
    repairType: RepairType
): Either<Failure, RepairDoc> {
    // Unlike changeRepairType, this neither updates impl.repairDoc nor deletes checklists or
    // material logs.
    return impl.saveRepairDocAndLogByRepairType(repairType)
}
