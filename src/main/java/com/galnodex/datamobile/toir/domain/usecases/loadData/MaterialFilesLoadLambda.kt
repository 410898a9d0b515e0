package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMaterialFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла Materials.
 * */
internal class MaterialFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the Either from run unchanged; a Failure passes straight to the caller.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // Params come from the stored listener, and the flag is always false.
        val params = GetMaterialFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getMaterialFilesIfExistsAndLoadUseCase.run(params)
    }
}
