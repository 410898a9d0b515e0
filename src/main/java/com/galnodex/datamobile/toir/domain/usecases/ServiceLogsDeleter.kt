/*
 * Clears the stored service logs through the repository. It returns an Either whose success value
 * is UseCase.None, so callers get no repository-specific payload.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository

class ServiceLogsDeleter(private val serviceLogDbRepository: ServiceLogDbRepository) : SimpleUseCase {
    fun run(): Either<Failure, UseCase.None> {
        val deletionErrorOrSuccess = serviceLogDbRepository.deleteAll()

        // The repository's success value is thrown away and replaced by UseCase.None.
        return deletionErrorOrSuccess.map { UseCase.None }
    }
}
