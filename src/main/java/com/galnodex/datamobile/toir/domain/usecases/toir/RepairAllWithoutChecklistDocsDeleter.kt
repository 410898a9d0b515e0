/*
 * Deletes every repair doc without a checklist together with the repair logs of those docs,
 * reading the doc list before the bulk delete so their ids are still known for the log cleanup.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft

class RepairAllWithoutChecklistDocsDeleter(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairLogDbRepository: RepairLogDbRepository
) : SimpleUseCase {
    /**
     * A failure while reading the docs or during the bulk delete is returned before any log is
     * touched.
     */
    fun run(): Either<Failure, UseCase.None> = repairDocDbRepository.getAllWithoutChecklist()
        .flatMap { docs ->
            repairDocDbRepository.deleteAllWithoutChecklist().flatMap {
                // Logs are deleted per captured doc id, and the success value is replaced by
                // UseCase.None.
                docs.runBeforeLeft { doc ->
                    repairLogDbRepository.deleteAllByDocId(doc.id)
                }.map { UseCase.None }
            }
        }
}
