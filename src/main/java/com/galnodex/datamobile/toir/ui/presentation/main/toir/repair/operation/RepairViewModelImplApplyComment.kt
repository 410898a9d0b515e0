package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.extensions.toLatLonString

internal suspend fun applyComment(
    impl: RepairViewModelImpl,
    comment: String
): Either<Failure, RepairDoc> {
    // impl.repairDoc is not reassigned here; the saved document comes back only in the result.
    // With no signed user, userId and user are both null.
    val repairDoc = impl.repairDoc.copy(
        userId = impl.sessionProvider.getSignedUser()?.user?.id,
        user = impl.sessionProvider.getSignedUser()?.user,
        comment = comment,
        startCoord = impl.location.toLatLonString()
    )
    return impl.saveRepairDocAndLogUseCase.run(
        SaveRepairDocAndLogUseCase.Params(repairDoc)
    )
}
