/*
 * Deletes one repair doc by id along with the repair task and the repair logs stored under the
 * same id, as a chain of repository deletions.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository

class RepairDocDeleter(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairLogDbRepository: RepairLogDbRepository,
    private val repairTaskDbRepository: RepairTaskDbRepository
) : SimpleUseCase {
    /**
     * The doc row is deleted first, and a Left there stops the chain so the tasks and logs are
     * left in place.
     */
    fun run(docId: String): Either<Failure, UseCase.None> = repairDocDbRepository.delete(docId)
        .flatMap {
            // The task is deleted by the doc id, not by a separate task id.
            repairTaskDbRepository.delete(docId)
        }.flatMap {
            // This last step's result becomes run's result, so a failure here is reported even
            // though the doc and the task are already gone.
            repairLogDbRepository.deleteAllByDocId(docId)
        }
}
