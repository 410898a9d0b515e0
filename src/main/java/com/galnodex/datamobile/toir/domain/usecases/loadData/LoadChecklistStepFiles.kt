package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistStepFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the checklist step file use case's run result, passing listener through with false as
 * the second parameter.
 */
internal suspend fun LocalDataLoader.loadChecklistStepFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getChecklistStepFilesIfExistsAndLoadUseCase.run(
    GetChecklistStepFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
