package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка и обработка Подразделений
 *
 * @param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadUnitFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // map swaps the success value for UseCase.None so this loader returns the same type as the
    // others; a Failure passes through unchanged, and a null progressListener is forwarded as
    // given.
    return getUnitFilesIfExistsAndLoadUseCase.run(
        GetUnitFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    ).map { UseCase.None }
}
