package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.extensions.toLatLonString

internal suspend fun applyDefect(
    impl: RepairViewModelImpl,
    defectLog: DefectLog
): Either<Failure, RepairDoc> {
    // Sets the defect id and the DefectLog together. The user is re-read from the session, and
    // impl.repairDoc itself is left unchanged.
    val repairDoc = impl.repairDoc.copy(
        userId = impl.sessionProvider.getSignedUser()?.user?.id,
        user = impl.sessionProvider.getSignedUser()?.user,
        defectId = defectLog.id,
        defectLog = defectLog,
        startCoord = impl.location.toLatLonString()
    )
    return impl.saveRepairDocAndLogUseCase.run(
        SaveRepairDocAndLogUseCase.Params(repairDoc)
    )
}
