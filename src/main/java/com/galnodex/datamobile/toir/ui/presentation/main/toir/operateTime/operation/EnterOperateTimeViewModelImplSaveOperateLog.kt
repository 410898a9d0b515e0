package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveOperateLogUseCase

/**
 * Saves a copy of the current operateLog with the entered values. measureId follows the given
 * measure, so a null measure clears both fields. checklistLogId always comes from the view model,
 * replacing whatever the log held.
 */
internal suspend fun EnterOperateTimeViewModelImpl.saveOperateLog(
    measure: Measure?,
    value: Float?,
    comment: String?
): Either<Failure, UseCase.None> {
    return saveOperateLogUseCase.run(
        SaveOperateLogUseCase.Params(
            operateLog.copy(
                measureId = measure?.id,
                measure = measure,
                value = value,
                comment = comment,
                checklistLogId = checklistLogId
            )
        )
    )
}
