/*
 * Declares the operations on links between checklists and checklist steps, where every result is
 * an Either with a Failure on its left side.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity

interface ChecklistToStepDbRepository {
    fun insert(entity: ChecklistToStepDbEntity): Either<Failure, Long>

    /**
     * Answers whether a link exists for one checklist id and step id pair, as the success value of
     * the Either.
     */
    fun hasLink(checklistId: String, checklistStepId: String): Either<Failure, Boolean>

    fun updateOrInsert(entity: ChecklistToStepDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<ChecklistToStepDbEntity>>

    fun delete(entity: ChecklistToStepDbEntity): Either<Failure, UseCase.None>

    fun deleteAll(): Either<Failure, UseCase.None>
}
