package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteRepairChecklistsByRepairDocIdUseCase

internal suspend fun changeRepairType(
    impl: RepairViewModelImpl,
    repairType: RepairType
): Either<Failure, UseCase.None> {
    // impl.repairDoc is updated before the deletions so they use the saved document's id and
    // repairLog. A save failure returns before anything is deleted.
    when (val res = impl.saveRepairDocAndLogByRepairType(repairType)) {
        is Either.Left -> return Either.Left(res.a)
        is Either.Right -> impl.repairDoc = res.b
    }

    when (val res = impl.deleteRepairChecklistsByRepairDocIdUseCase.run(
        DeleteRepairChecklistsByRepairDocIdUseCase.Params(impl.repairDoc.id)
    )) {
        is Either.Left -> return Either.Left(res.a)
        is Either.Right -> {}
    }

    // With no repairLog there is nothing to delete, so the result falls back to success.
    val deleteRepairMaterialLogRes = impl.repairDoc.repairLog?.let {
        impl.repairMaterialLogDeleter.run(it.id)
    }

    return deleteRepairMaterialLogRes ?: UseCase.None.toRight()
}
