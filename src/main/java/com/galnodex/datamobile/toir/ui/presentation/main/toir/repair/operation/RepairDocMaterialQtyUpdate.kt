package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.extensions.toLatLonString

/**
 * Сохраняет документ ремонта с текущим пользователем и местоположением.
 */
internal suspend fun RepairViewModelImpl.saveRepairDocMaterialQtyUpdate(): Either<Failure, RepairDoc> =
    saveRepairDocAndLogUseCase.run(
        SaveRepairDocAndLogUseCase.Params(
            doc = repairDoc.copy(
                ownerId = sessionProvider.signedUser?.user?.id,
                owner = sessionProvider.signedUser?.user,
                location = location.toLatLonString(),
            )
        )
    )
