package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.BookItem
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase

/**
 * [EnterOperateTimeViewModelImpl] Загружает фото единицы по ftp.
 */
internal suspend fun EnterOperateTimeViewModelImpl.downloadUnitImagesFromFtp(
    unitId: String
): Either<Failure, UseCase.None> =
    downloadImagesByIdFromFtpUseCase.run(DownloadImagesByIdFromFtpUseCase.Params(BookItem.UnitBook, unitId))
