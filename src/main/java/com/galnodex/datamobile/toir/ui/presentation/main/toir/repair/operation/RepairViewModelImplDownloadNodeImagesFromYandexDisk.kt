package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

/**
 * Downloads the images of a node from Yandex Disk.
 */
internal suspend fun RepairViewModelImpl.downloadNodeImagesFromYandexDiskResult(nodeId: String): Either<Failure, UseCase.None> {
    // NodeBook must match the id passed: nodeId is a node id. The unit variant differs only by
    // UnitBook with a unit id.
    return downloadImagesByIdFromYandexDiskUseCase.run(
        DownloadImagesByIdFromYandexDiskUseCase.Params(
            ExchangeItemSource.BookItem.NodeBook,
            nodeId
        )
    )
}
