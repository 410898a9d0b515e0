/*
 * Downloads the images of one node from the FTP server for the checklist view model, using the
 * view model's FTP download use case and returning its Either result.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase

/**
 * Загрузка фото узла по id с FTP сервера.
 */
internal suspend fun ChecklistDocViewModelImpl.downloadNodeImagesFromFtpTask(
    nodeId: String,
): Either<Failure, UseCase.None> {
    // The NodeBook source tells the use case that nodeId is a node's id. Any Failure or None from
    // run is returned unchanged.
    return downloadImagesByIdFromFtpUseCase.run(
        DownloadImagesByIdFromFtpUseCase.Params(
            ExchangeItemSource.BookItem.NodeBook,
            nodeId
        )
    )
}
