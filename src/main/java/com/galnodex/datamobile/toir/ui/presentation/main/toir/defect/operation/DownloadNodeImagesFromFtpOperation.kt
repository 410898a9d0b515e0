package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase

suspend fun RegisterDefectViewModelImpl.downloadNodeImagesFromFtpOperation(nodeId: String): Either<Failure, UseCase.None> {
    // Pairs nodeId with the NodeBook source; the unit variant differs only in using UnitBook. The
    // use case result is returned unchanged.
    val params = DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
    return downloadImagesByIdFromFtpUseCase.run(params)
}
