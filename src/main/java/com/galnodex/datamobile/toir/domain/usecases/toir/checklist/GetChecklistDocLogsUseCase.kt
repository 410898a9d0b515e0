/*
 * Loads every checklist log stored under one document id from the local database and converts each
 * entity into a ChecklistLog with fromDbEntity. A repository failure is returned on the Left side
 * unchanged. On success the list keeps the repository's order, and an empty list stays empty.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetChecklistDocLogsUseCase(private val checklistLogDbRepository: ChecklistLogDbRepository) :
    UseCase<List<ChecklistLog>, GetChecklistDocLogsUseCase.Params>() {

    class Params(val docId: String)

    override suspend fun run(params: Params): Either<Failure, List<ChecklistLog>> =
        checklistLogDbRepository.getAllByDocId(params.docId)
            .map { list -> list.map { it.fromDbEntity() } }
}
