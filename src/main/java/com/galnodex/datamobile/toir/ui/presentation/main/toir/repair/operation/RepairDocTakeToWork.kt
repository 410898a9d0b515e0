package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toLatLonString

/**
 * Сохраняет документ ремонта в статусе «в работе» от имени текущего пользователя.
 */
internal suspend fun RepairViewModelImpl.saveRepairDocTakeToWork(): Either<Failure, RepairDoc> =
    saveRepairDocAndLogUseCase.run(
        SaveRepairDocAndLogUseCase.Params(
            doc = repairDoc.copy(
                status = RepairDocStatus.IN_WORK,
                ownerId = sessionProvider.signedUser?.user?.id,
                owner = sessionProvider.signedUser?.user,
                startTime = timestampInSeconds(),
                location = location.toLatLonString()
            )
        )
    )
