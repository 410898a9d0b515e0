package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

/**
 * Создание и сохранение фото операции.
 */
internal suspend fun ChecklistDocViewModelImpl.createOperationPhotoAndSave(): Either<Failure, UseCase.None> {
    // On Left the failure is rewrapped and nothing is saved. The Right value is ignored; the saver
    // gets doc.id and createdImage instead.
    return when (val result = createImage(ExchangeItemSource.OperationItem.ToirChecklistLog)) {
        is Either.Left -> Either.Left(result.a)
        is Either.Right -> checklistPhotoDbSaver.run(doc.id, createdImage)
    }
}
