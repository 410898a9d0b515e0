/*
 * Downloads the images of one accounting unit from Yandex Disk for the checklist view model, using
 * the same Yandex Disk download use case as the node task.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

/**
 * Загрузка фото единицы учёта по id с Yandex Disk.
 */
internal suspend fun ChecklistDocViewModelImpl.downloadUnitImagesFromYandexDiskTask(
    unitId: String,
): Either<Failure, UseCase.None> {
    // The UnitBook source tells the use case that unitId is a unit's id. Any Failure or None from
    // run is returned unchanged.
    return downloadImagesByIdFromYandexDiskUseCase.run(
        DownloadImagesByIdFromYandexDiskUseCase.Params(
            ExchangeItemSource.BookItem.UnitBook,
            unitId
        )
    )
}
