package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import android.location.Location

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveDefectUseCase

suspend fun RegisterDefectViewModelImpl.finishDefectOperation(
    defectType: DefectType,
    description: String,
    comment: String,
    location: Location?
): Either<Failure, UseCase.None> {
    // Builds the defect from the form values and this view model's checklistLogId. location may be
    // null.
    val defectResult = getDefectForFinish(
        defectType = defectType,
        description = description,
        comment = comment,
        location = location,
        checklistLogId = checklistLogId
    )
    // Saving only runs once the defect is built; a build failure is returned as is.
    return when (defectResult) {
        is Either.Left -> Either.Left(defectResult.a)
        is Either.Right -> saveDefectUseCase.run(SaveDefectUseCase.Params(defectResult.b))
    }
}
