package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла Defects.
 * */
internal class DefectFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the Either from run directly, so a Failure is never caught or changed here.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // Built anew on each call, with the flag always false and the same listener each time.
        val params = GetDefectFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getDefectFilesIfExistsAndLoadUseCase.run(params)
    }
}
