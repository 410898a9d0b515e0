package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.domain.usecases.toir.GetMeasuresByClassIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareOperateDataUseCase

/**
 * Prepares the operate log first, then loads the measures allowed for it. A Left from either step
 * is returned as is, and no LoadResult is built.
 */
internal suspend fun EnterOperateTimeViewModelImpl.loadOperateData(): Either<Failure, EnterOperateTimeViewModelImpl.LoadResult> {
    // Сначала получим, создадим или обновим актуальные данные лога выполнения
    val prepareResult = prepareOperateDataUseCase.run(
        PrepareOperateDataUseCase.Params(
            unitId,
            nodeId,
            operationId
        )
    )
    return when (prepareResult) {
        is Either.Left -> Either.Left(prepareResult.a)
        is Either.Right -> {
            val operateLog = prepareResult.b
            // Далее, если код оборудования принадлежит классу, то получим список показателей разрешённых для него
            // иначе вернём результат с пустым списком
            if (operateLog.unit?.classId != null) {
                // Only the measures lookup can fail here. Its Right value is paired with the
                // already prepared operateLog.
                getMeasuresByClassIdUseCase.run(
                    GetMeasuresByClassIdUseCase.Params(
                        classId = operateLog.unit.classId
                    )
                ).map { measuresResult ->
                    EnterOperateTimeViewModelImpl.LoadResult(
                        operateLog,
                        measuresResult
                    )
                }
            } else {
                EnterOperateTimeViewModelImpl.LoadResult(
                    operateLog,
                    emptyList()
                ).toRight()
            }
        }
    }
}
