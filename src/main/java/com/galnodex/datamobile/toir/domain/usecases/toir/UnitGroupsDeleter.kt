/*
 * Removes every unit group record from the local database through the repository and hands its
 * result straight back.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository

class UnitGroupsDeleter(
    private val unitGroupDbRepository: UnitGroupDbRepository
) : SimpleUseCase {

    /**
     * A repository failure reaches the caller unchanged as Left, and nothing is retried.
     */
    fun run(): Either<Failure, UseCase.None> {
        return  unitGroupDbRepository.deleteAll()
    }
}
