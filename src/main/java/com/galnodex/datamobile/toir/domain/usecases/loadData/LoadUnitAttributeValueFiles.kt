package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeValueFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the unit attribute value file use case's run result, passing listener through and fixing
 * the second parameter at false.
 */
internal suspend fun LocalDataLoader.loadUnitAttributeValueFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getUnitAttributeValueFilesIfExistsAndLoadUseCase.run(
    GetUnitAttributeValueFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
