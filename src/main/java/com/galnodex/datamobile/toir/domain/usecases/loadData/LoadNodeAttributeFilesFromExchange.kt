package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/** Загрузка файлов атрибутов узлов, если они есть. */
suspend fun LocalDataLoader.loadNodeAttributeFilesFromExchange(
    onProgress: MutableSharedFlow<LoadingProgress>,
): Either<Failure, UseCase.None> = getNodeAttributeFilesIfExistsAndLoadUseCase.run(
    GetNodeAttributeFilesIfExistsAndLoadUseCase.Params(
        onProgress,
        false,
    )
)
