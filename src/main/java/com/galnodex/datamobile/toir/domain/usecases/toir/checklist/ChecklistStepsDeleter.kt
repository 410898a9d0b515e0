/*
 * Asks the checklist step repository to delete all its steps and passes its Either back as is. It
 * touches steps only; docs are cleared by the separate docs deleter.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository

class ChecklistStepsDeleter(
    private val checklistStepDbRepository: ChecklistStepDbRepository
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        return checklistStepDbRepository.deleteAll()
    }
}
