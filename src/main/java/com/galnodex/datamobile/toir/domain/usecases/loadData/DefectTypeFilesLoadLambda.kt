package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectTypeFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла DefectTypes.
 * */
internal class DefectTypeFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the use case result as is, leaving any Failure for the caller.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // Same shape as the other load steps: stored listener, flag always false.
        val params = GetDefectTypeFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getDefectTypeFilesIfExistsAndLoadUseCase.run(params)
    }
}
