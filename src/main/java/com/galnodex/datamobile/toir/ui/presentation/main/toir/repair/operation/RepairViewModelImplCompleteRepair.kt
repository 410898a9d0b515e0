package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase

internal suspend fun completeRepair(
    impl: RepairViewModelImpl,
    repairType: RepairType,
    defectLog: DefectLog,
    comment: String
): Either<Failure, RepairDoc> {
    // Unit and node come from the current document. A failure building the completed document
    // returns early, so nothing is saved.
    val repairDoc = impl.getRepairDocForComplete(
        unit = impl.repairDoc.unit,
        node = impl.repairDoc.node,
        repairType = repairType,
        defectLog = defectLog,
        comment = comment,
        location = impl.location,
        attachedChecklistsLogsId = impl.checklistLogId
    ).let { res ->
        when (res) {
            is Either.Left -> return Either.Left(res.a)
            is Either.Right -> res.b
        }
    }

    // The saved document is returned, but impl.repairDoc is not replaced here.
    return impl.saveRepairDocAndLogUseCase.run(SaveRepairDocAndLogUseCase.Params(repairDoc))
}
