/*
 * Looks up the ids of operate logs linked to one checklist log by delegating to
 * OperateLogDbRepository.getIdsByChecklist. It returns that call's Either, success or failure,
 * without change.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository

class OperateLogIdsInChecklistFinder(private val operateLogDbRepository: OperateLogDbRepository) :
    SimpleUseCase {
    fun run(checklistLogId: String): Either<Failure, List<String>> =
        operateLogDbRepository.getIdsByChecklist(checklistLogId)
}
