package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase

suspend fun RegisterDefectViewModelImpl.downloadUnitImagesFromFtpOperation(unitId: String): Either<Failure, UseCase.None> {
    // Pairs unitId with the UnitBook source; the node variant differs only in using NodeBook. The
    // use case result is returned unchanged.
    val params = DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)

    return downloadImagesByIdFromFtpUseCase.run(params)
}
