/*
 * Looks up the ids of defect log entries linked to one checklist row by delegating directly to the
 * defect log repository.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository

/**
 * [UseCase], возвращающий список id журналов дефектов, относящихся к строке чек-листа.
 */
class DefectLogIdsInChecklistFinder(
    private val defectLogDbRepository: DefectLogDbRepository,
) : SimpleUseCase {
    fun run(checklistLogId: String): Either<Failure, List<String>> {
        // Not suspending; the repository's Either, including any Failure, is returned unchanged.
        return defectLogDbRepository.getIdsByChecklist(checklistLogId)
    }
}
