/*
 * Changes the stored status of one checklist doc, picked by its id, and returns the doc
 * repository's result unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

class ChecklistDocStatusByDocIdUpdater(
    private val checklistDocDbRepository: ChecklistDocDbRepository
) : SimpleUseCase {

    /**
     * Only status.id reaches the repository, not the enum itself; the Int in the Right comes
     * straight from updateStatus.
     */
    fun run(docId: String, status: ChecklistDocStatus): Either<Failure, Int> =
        checklistDocDbRepository.updateStatus(docId, status.id)
}
