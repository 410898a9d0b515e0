/*
 * Clears all repair types and their checklist links from the local database, deleting the link
 * rows first.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository

class RepairTypesDeleter(
    private val repairTypeToChecklistDbRepository: RepairTypeToChecklistDbRepository,
    private val repairTypeDbRepository: RepairTypeDbRepository,
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        // Repair types are deleted only if deleting the links returned Right; a Left from the
        // first call is returned unchanged. The inner return exits run with the result of the
        // second deleteAll.
        return repairTypeToChecklistDbRepository.deleteAll().flatMap {
            return repairTypeDbRepository.deleteAll()
        }
    }
}
