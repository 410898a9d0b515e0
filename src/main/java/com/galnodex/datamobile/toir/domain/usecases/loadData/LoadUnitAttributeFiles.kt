package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the unit attribute file use case's run result; listener goes through unchanged, and the
 * second parameter is always false.
 */
internal suspend fun LocalDataLoader.loadUnitAttributeFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getUnitAttributeFilesIfExistsAndLoadUseCase.run(
    GetUnitAttributeFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
