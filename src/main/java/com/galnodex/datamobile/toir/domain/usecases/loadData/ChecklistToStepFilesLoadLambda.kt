package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistToStepFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла ChecklistToStep.
 * */
internal class ChecklistToStepFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Runs one load step and returns its Either unchanged, so any Failure is left for the caller
     * to handle.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // The flag is always false here; only the listener differs between instances.
        val params = GetChecklistToStepFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getChecklistToStepFilesIfExistsAndLoadUseCase.run(params)
    }
}
