package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

/**
 * Downloads the images of a unit from Yandex Disk.
 */
internal suspend fun RepairViewModelImpl.downloadUnitImagesFromYandexDiskResult(unitId: String): Either<Failure, UseCase.None> {
    // UnitBook must match the id passed: unitId is a unit id. The node variant differs only by
    // NodeBook with a node id.
    return downloadImagesByIdFromYandexDiskUseCase.run(
        DownloadImagesByIdFromYandexDiskUseCase.Params(
            ExchangeItemSource.BookItem.UnitBook,
            unitId
        )
    )
}
