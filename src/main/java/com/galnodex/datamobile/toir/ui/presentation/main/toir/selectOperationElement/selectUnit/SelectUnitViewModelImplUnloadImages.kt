package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.core.functional.toRight
import kotlinx.coroutines.CoroutineScope

internal class SelectUnitViewModelImplUnloadImages(
    private val viewModel: SelectUnitViewModelImpl
) : suspend CoroutineScope.() -> Either<Failure, UseCase.None> {

    override suspend fun invoke(scope: CoroutineScope): Either<Failure, UseCase.None> {
        // LOCAL and ONLINE have no photo upload step, so they succeed at once with None; only FTP
        // and Yandex Disk actually send the unit-book photos, each through its own use case.
        return when (viewModel.settingsManager.exchange.exchangeType) {
            ExchangeType.LOCAL -> UseCase.None.toRight()
            ExchangeType.ONLINE -> UseCase.None.toRight()
            ExchangeType.FTP -> {
                // The source restricts the upload to photos attached to unit book items.
                val params = UnloadBookItemPhotosToFtpUseCase.Params(
                    source = ExchangeItemSource.BookItem.UnitBook
                )
                viewModel.unloadBookItemPhotosToFtpUseCase.run(params)
            }

            ExchangeType.YANDEX_DISK -> {
                val params = UnloadBookItemPhotosToYandexDiskUseCase.Params(
                    source = ExchangeItemSource.BookItem.UnitBook
                )
                viewModel.unloadBookItemPhotosToYandexDiskUseCase.run(params)
            }
        }
    }
}
