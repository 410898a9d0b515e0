/*
 * Turns a list-screen filter into a set of document statuses and fetches the checklist documents
 * in those statuses from the local database, mapping each entity to a ChecklistDoc. The filter is
 * translated first, then a single repository query runs, and only its successful list is
 * converted.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetChecklistDocsByFilterListUseCase(
    private val checklistDocDbRepository: ChecklistDocDbRepository
) : UseCase<List<ChecklistDoc>, GetChecklistDocsByFilterListUseCase.Params>() {

    data class Params(val filter: ChecklistDocListFilterStatus)

    override suspend fun run(params: Params): Either<Failure, List<ChecklistDoc>> {
        /**
         * This when is an expression over the enum with no else branch, so a new
         * ChecklistDocListFilterStatus value will not compile until it gets a status list here.
         * IN_WORK gathers three statuses: NEW, VIEWED and IN_WORK.
         */
        val statuses = when (params.filter) {
            ChecklistDocListFilterStatus.IN_WORK -> listOf(
                ChecklistDocStatus.NEW,
                ChecklistDocStatus.VIEWED,
                ChecklistDocStatus.IN_WORK
            )

            ChecklistDocListFilterStatus.COMPLETED -> listOf(ChecklistDocStatus.COMPLETED)
        }
        return checklistDocDbRepository.getPagedListInStatuses(
            statuses,
            0,
            0
        ).map { list -> list.map { it.fromDbEntity() } }
    }
}
