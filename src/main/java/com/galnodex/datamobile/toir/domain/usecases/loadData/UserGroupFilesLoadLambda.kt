package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла UserGroups.
 * */
internal class UserGroupFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the use case result unchanged; this class adds no error handling of its own.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // Params are rebuilt per call from the stored listener, and the flag is always false.
        val params = GetUserGroupFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getUserGroupFilesIfExistsAndLoadUseCase.run(params)
    }
}
