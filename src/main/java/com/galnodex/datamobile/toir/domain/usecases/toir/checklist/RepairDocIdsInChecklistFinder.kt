/*
 * Returns the ids of repair documents tied to a checklist log id, passing the repository's Either
 * result straight to the caller with no mapping.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository

class RepairDocIdsInChecklistFinder(private val repairDocDbRepository: RepairDocDbRepository) :
    SimpleUseCase {
    fun run(checklistLogId: String): Either<Failure, List<String>> =
        repairDocDbRepository.getIdsByChecklist(checklistLogId)
}
