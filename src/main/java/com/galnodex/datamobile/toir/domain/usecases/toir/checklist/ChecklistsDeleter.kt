/*
 * Clears checklist data from the local database in a fixed order: first all checklist-to-step
 * links, then all checklists.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository

class ChecklistsDeleter(
    private val checklistToStepDbRepository: ChecklistToStepDbRepository,
    private val checklistDbRepository: ChecklistDbRepository
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        // If deleting the links fails, the checklists are left in place and that failure is
        // returned. Otherwise the result of the checklist deletion is returned.
        return when (val result = checklistToStepDbRepository.deleteAll()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> checklistDbRepository.deleteAll()
        }
    }
}
