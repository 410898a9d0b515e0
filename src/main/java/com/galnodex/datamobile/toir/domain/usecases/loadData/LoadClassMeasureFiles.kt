package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetClassMeasuresFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the class measure file use case's run result; listener goes through unchanged, and the
 * second parameter is always false.
 */
internal suspend fun LocalDataLoader.loadClassMeasureFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getClassMeasureFilesIfExistsAndLoadUseCase.run(
    GetClassMeasuresFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
