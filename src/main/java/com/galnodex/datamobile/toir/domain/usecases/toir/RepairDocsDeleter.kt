/*
 * Clears all repair tasks and then all repair documents from the database, stopping at the first
 * failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository

class RepairDocsDeleter(
    private val repairTaskDbRepository: RepairTaskDbRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        // Tasks are deleted first. If that fails, documents are left untouched and the failure is
        // returned. If the document deletion fails afterwards, the tasks stay deleted.
        return when (val result = repairTaskDbRepository.deleteAll()) {
            is Either.Left -> result.a.toLeft()
            is Either.Right -> repairDocDbRepository.deleteAll()
        }
    }
}
