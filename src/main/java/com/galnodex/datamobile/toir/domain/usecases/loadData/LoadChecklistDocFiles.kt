package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistDocFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the checklist document file use case's run result, passing listener through; the second
 * parameter is always false.
 */
internal suspend fun LocalDataLoader.loadChecklistDocFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getChecklistDocFilesIfExistsAndLoadUseCase.run(
    GetChecklistDocFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
