package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/** Загрузка файлов узлов, если они есть; результат сводится к UseCase.None. */
suspend fun LocalDataLoader.loadNodeFilesFromExchange(
    onProgress: MutableSharedFlow<LoadingProgress>,
): Either<Failure, UseCase.None> = getNodeFilesIfExistsAndLoadUseCase.run(
    GetNodeFilesIfExistsAndLoadUseCase.Params(
        onProgress,
        false,
    )
).map { UseCase.None }
