/*
 * Deletes all defect logs from the local database through the repository and returns its Either
 * directly, so any failure reaches the caller as is.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository

class DefectLogsDeleter(
    private val defectLogDbRepository: DefectLogDbRepository,
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        return defectLogDbRepository.deleteAll()
    }

}
