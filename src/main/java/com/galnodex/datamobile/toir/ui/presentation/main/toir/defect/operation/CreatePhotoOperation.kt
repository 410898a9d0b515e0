package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

/**
 * Creates the photo for createdImage first. A creation failure is returned unchanged, so nothing
 * reaches the database unless the photo was created.
 */
suspend fun RegisterDefectViewModelImpl.createPhotoOperation(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
    return when (val result = photoCreator.run(createdImage, imageSource)) {
        is Either.Left -> Either.Left(result.a)
        // Defect log photos are additionally stored in the local database
        is Either.Right -> ifEitherOrNone(imageSource is ExchangeItemSource.OperationItem.ToirDefectLog) {
            defectPhotoDbSaver.run(createdImage)
        }
    }
}
