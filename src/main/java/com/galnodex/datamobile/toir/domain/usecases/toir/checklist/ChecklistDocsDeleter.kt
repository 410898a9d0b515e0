/*
 * Asks the checklist doc repository to delete all its docs. It takes no arguments and no filter,
 * and passes the repository's Either back as is, so a failure arrives as that Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository

class ChecklistDocsDeleter(
    private val checklistDocDbRepository: ChecklistDocDbRepository
) : SimpleUseCase {

    fun run(): Either<Failure, UseCase.None> {
        return checklistDocDbRepository.deleteAll()
    }
}
