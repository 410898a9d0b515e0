package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

/**
 * Saves the created image for the given source; for a repair log source the follow-up action runs afterwards.
 */
internal suspend fun RepairViewModelImpl.createPhotoResult(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
    // A failed save is rewrapped as its own Left, so repairLogPhotoAction is never reached when
    // the image was not stored.
    return photoCreator.run(createdImage, imageSource).let {
        when (it) {
            is Either.Left -> Either.Left(it.a)
            is Either.Right -> {
                // After a successful save, repairLogPhotoAction is supplied only when the source
                // is a repair log.
                ifEitherOrNone(
                    imageSource is ExchangeItemSource.OperationItem.ToirRepairLog,
                    { repairLogPhotoAction() }
                )
            }
        }
    }
}
