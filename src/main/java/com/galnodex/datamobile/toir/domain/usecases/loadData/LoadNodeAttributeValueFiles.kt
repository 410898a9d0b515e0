package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeValueFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка файла и обработка Значения свойств оборудования
 *
 *@param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadNodeAttributeValueFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // Returns the use case's result without mapping, so success and Failure both pass straight
    // through. A null progressListener is passed on unchanged, and the second Params argument is
    // fixed at false.
    return getNodeAttributeValueFilesIfExistsAndLoadUseCase.run(
        GetNodeAttributeValueFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    )
}
