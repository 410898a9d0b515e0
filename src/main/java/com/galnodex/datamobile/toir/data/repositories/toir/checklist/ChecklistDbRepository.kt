/*
 * Sets out the storage operations for checklist entities. Inserting yields a Long and listing
 * returns every entity. Each write or delete reports through Either, giving UseCase.None where no
 * value comes back.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity

interface ChecklistDbRepository {

	fun insert(entity: ChecklistDbEntity): Either<Failure, Long>

	fun updateOrInsert(entity: ChecklistDbEntity): Either<Failure, UseCase.None>

	fun getAll(): Either<Failure, List<ChecklistDbEntity>>

	fun delete(entity: ChecklistDbEntity): Either<Failure, UseCase.None>

	fun deleteAll(): Either<Failure, UseCase.None>
}
