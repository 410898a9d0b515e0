package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка и обработка Видов ремонта
 *
 * @param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadRepairTypeFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // The use case result goes back to the caller unchanged, so any Failure propagates directly.
    // progressListener may be null and is forwarded as given; the second Params argument is always
    // false.
    return getRepairTypeFilesIfExistsAndLoadUseCase.run(
        GetRepairTypeFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    )
}
