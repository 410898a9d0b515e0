package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistFilesIfExistsAndLoadUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Returns the checklist file use case's run result; listener goes through unchanged, and the
 * second parameter is always false.
 */
internal suspend fun LocalDataLoader.loadChecklistFiles(
    listener: MutableSharedFlow<LoadingProgress>,
) = getChecklistFilesIfExistsAndLoadUseCase.run(
    GetChecklistFilesIfExistsAndLoadUseCase.Params(
        listener,
        false
    )
)
