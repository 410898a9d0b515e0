/*
 * Declares the storage operations for checklist step records, each returning an Either with
 * Failure on the left. Writes other than insert report only UseCase.None, not an id or count.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity

interface ChecklistStepDbRepository {
    fun getAll(): Either<Failure, List<ChecklistStepDbEntity>>
    fun insert(entity: ChecklistStepDbEntity): Either<Failure, Long>
    fun updateOrInsert(entity: ChecklistStepDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: ChecklistStepDbEntity): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
}
