package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeBarcodeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка файла и обработка ШК Оборудования
 *
 *@param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadNodeBarcodeFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // The Either from the use case is handed back untouched, so a Failure propagates directly to
    // the caller. progressListener, possibly null, is forwarded as is; the second Params argument
    // is always false.
    return getNodeBarcodeFilesIfExistsAndLoadUseCase.run(
        GetNodeBarcodeFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    )
}
