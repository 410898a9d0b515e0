package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitGroupFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the unit group file use case's run result, passing listener through with false as the
 * second parameter.
 */
internal suspend fun LocalDataLoader.loadUnitGroupFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getUnitGroupFilesIfExistsAndLoadUseCase.run(
    GetUnitGroupFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
