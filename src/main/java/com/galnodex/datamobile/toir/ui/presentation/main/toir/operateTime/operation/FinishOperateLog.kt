package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import android.location.Location

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveOperateLogUseCase

/**
 * [EnterOperateTimeViewModelImpl] Формирование итоговой записи журнала и сохранение её в БД.
 */
internal suspend fun EnterOperateTimeViewModelImpl.finishOperateLog(
    measure: Measure,
    value: Float?,
    comment: String?,
    location: Location?
): Either<Failure, UseCase.None> = when (val result = getOperateLogForFinish(measure, value, comment, location, checklistLogId)) {
    is Left -> Left(result.a)
    is Right -> saveOperateLogUseCase.run(SaveOperateLogUseCase.Params(result.b))
}
