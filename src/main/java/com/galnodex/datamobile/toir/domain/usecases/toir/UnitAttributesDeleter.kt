/*
 * Clears all unit attributes from the local database with one repository call and returns its
 * Either result directly.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository

class UnitAttributesDeleter(
    private val unitAttributeDbRepository: UnitAttributeDbRepository
) : SimpleUseCase {

    /**
     * Unlike UseCase subclasses, this run is not suspend and takes no params.
     */
    fun run(): Either<Failure, UseCase.None> = unitAttributeDbRepository.deleteAll()
}
