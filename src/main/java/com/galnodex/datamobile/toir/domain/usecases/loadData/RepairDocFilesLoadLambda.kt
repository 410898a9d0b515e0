package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairDocFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла RepairDocs.
 * */
internal class RepairDocFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the use case result as is, so a Failure reaches the caller unhandled.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // New params on every call, with the flag fixed to false and the listener given at
        // construction.
        val params = GetRepairDocFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getRepairDocFilesIfExistsAndLoadUseCase.run(params)
    }
}
