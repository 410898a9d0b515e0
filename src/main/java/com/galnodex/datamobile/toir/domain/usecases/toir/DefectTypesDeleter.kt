/*
 * Removes every defect type from the local database through the repository's deleteAll and returns
 * that call's Either unchanged, failure included.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository

class DefectTypesDeleter(
    private val defectTypeDbRepository: DefectTypeDbRepository
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        return defectTypeDbRepository.deleteAll()
    }
}
