package com.galnodex.datamobile.toir.domain.usecases.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Загрузка файла UserToUserGroups.
 * */
internal class UserToUserGroupFilesLoadLambda(
    private val dataLoader: LocalDataLoader,
    private val listener: MutableSharedFlow<LoadingProgress>
) {
    /**
     * Returns the use case result untouched, so the caller decides what a Failure means.
     */
    suspend operator fun invoke(): Either<Failure, UseCase.None> {
        // The listener given at construction receives progress, and the flag stays false on every
        // call.
        val params = GetUserToUserGroupFilesIfExistsAndLoadUseCase.Params(
            listener,
            false
        )
        return dataLoader.getUserToUserGroupFilesIfExistsAndLoadUseCase.run(params)
    }
}
