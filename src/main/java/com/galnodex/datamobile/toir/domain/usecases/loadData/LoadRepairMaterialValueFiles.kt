package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairMaterialValueFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Метод УПр: Загрузка файла и обработка Значения свойств материалов ремонта
 *
 *@param progressListener - <MutableSharedFlow<LoadingProgress>> объект для отправки состояния выполнения задачи
 * @return Either<Failure, UseCase.None>
 */
private suspend fun LocalDataLoader.loadRepairMaterialValueFiles(
    progressListener: MutableSharedFlow<LoadingProgress>? = null
): Either<Failure, UseCase.None> {
    // Success or Failure from the use case is returned without change. A null progressListener is
    // allowed and passed straight through, and this call always sets the second Params argument to
    // false.
    return getRepairMaterialValueFilesIfExistsAndLoadUseCase.run(
        GetRepairMaterialValueFilesIfExistsAndLoadUseCase.Params(progressListener, false)
    )
}
