package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка и обработка Видов ревизий
 * @param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadRepairTypeToChecklistFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // The Either returned by the use case is passed back without mapping, so a Failure surfaces
    // directly. A null progressListener is forwarded unchanged, and the second Params argument is
    // fixed at false.
    return getRepairTypeToChecklistFilesIfExistsAndLoadUseCase.run(
        GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    )
}
