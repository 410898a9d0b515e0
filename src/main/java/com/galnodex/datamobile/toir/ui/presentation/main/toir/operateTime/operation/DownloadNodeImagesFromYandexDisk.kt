package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.BookItem
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase

/**
 * [EnterOperateTimeViewModelImpl] Загружает фото узла с Yandex disk.
 */
internal suspend fun EnterOperateTimeViewModelImpl.downloadNodeImagesFromYandexDisk(
    nodeId: String
): Either<Failure, UseCase.None> =
    downloadImagesByIdFromYandexDiskUseCase.run(
        DownloadImagesByIdFromYandexDiskUseCase.Params(BookItem.NodeBook, nodeId)
    )
