package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.OperationItem.ToirOperateLog

/**
 * [EnterOperateTimeViewModelImpl] Лямбда из createPhoto.
 * Обработчик результата съемки. При позитивном результате, если источник фото —
 * журнал наработки, сохраняет его в БД.
 */
internal fun EnterOperateTimeViewModelImpl.runPhotoCreation(
    imageSource: ExchangeItemSource
): Either<Failure, UseCase.None> =
    when (val result = photoCreator.run(createdImage, imageSource)) {
        is Left -> Left(result.a)
        is Right -> ifEitherOrNone(
            imageSource is ToirOperateLog,
            SaveCreatedImage(this)
        )
    }
