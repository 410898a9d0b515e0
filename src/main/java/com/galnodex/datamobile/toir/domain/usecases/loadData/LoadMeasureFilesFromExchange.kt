package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMeasureFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/** Загрузка файлов замеров, если они есть. */
suspend fun LocalDataLoader.loadMeasureFilesFromExchange(
    onProgress: MutableSharedFlow<LoadingProgress>,
): Either<Failure, UseCase.None> = getMeasureFilesIfExistsAndLoadUseCase.run(
    GetMeasureFilesIfExistsAndLoadUseCase.Params(
        onProgress,
        false,
    )
)
