package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveDefectUseCase

/**
 * Реализация сохранения черновика дефекта.
 */
internal suspend fun RegisterDefectViewModelImpl.updateDefectSuspend(
    selectedDefectType: DefectType?,
    description: String?,
    comment: String?
): Either<Failure, UseCase.None> {
    // Only type, description and comment are replaced, and every other field keeps its value from
    // defectLog. A null type clears both the type id and the type object.
    val updatedDefectLog = defectLog.copy(
        defectTypeId = selectedDefectType?.id,
        defectType = selectedDefectType,
        description = description,
        comment = comment
    )

    // The copy goes only to the save call. This function does not reassign defectLog.
    return saveDefectUseCase.run(
        SaveDefectUseCase.Params(item = updatedDefectLog)
    )
}
