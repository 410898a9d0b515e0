package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

suspend fun RegisterDefectViewModelImpl.downloadNodeImagesFromYandexDiskOperation(nodeId: String): Either<Failure, UseCase.None> {
    // Same as the FTP node download but through the Yandex Disk use case; nodeId goes with the
    // NodeBook source, and the result passes through unchanged.
    val params = DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
    return downloadImagesByIdFromYandexDiskUseCase.run(params)
}
