/*
 * Sets out the storage operations for checklist documents. Writes take the plain document entity,
 * while reads return it combined with its data, its logs or its checklist. Most methods report
 * through Either. getPagingSource instead returns a PagingSource directly, so the paging library
 * can load pages itself.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithLogs
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

interface ChecklistDocDbRepository {

	fun insert(entity: ChecklistDocDbEntity): Either<Failure, Long>

	fun updateOrInsert(entity: ChecklistDocDbEntity): Either<Failure, UseCase.None>

	/**
	 * The status arrives as a raw Int rather than a ChecklistDocStatus, so callers convert it
	 * before calling.
	 */
	fun updateStatus(id: String, statusId: Int): Either<Failure, Int>

	fun getAll(): Either<Failure, List<ChecklistDocDbEntityWithData>>

	fun getAllUnloaded(): Either<Failure, List<ChecklistDocDbEntityWithData>>

	fun getAllNotUnloaded(): Either<Failure, List<ChecklistDocDbEntityWithData>>

	fun getByIdWithLogs(id: String): Either<Failure, ChecklistDocDbEntityWithLogs>

	/**
	 * Paging done by hand, using the usual limit and offset meaning. For example, limit 20 with
	 * offset 40 asks for the third page of twenty documents in the given statuses.
	 */
	fun getPagedListInStatuses(
		statuses: List<ChecklistDocStatus>,
		limit: Int,
		offset: Int,
	): Either<Failure, List<ChecklistDocDbEntityWithData>>


	/**
	 * This method is not wrapped in Either, so it never returns a Failure.
	 */
	fun getPagingSource(statuses: List<ChecklistDocStatus>): PagingSource<Int, ChecklistDocDbEntityWithChecklist>

	fun delete(entity: ChecklistDocDbEntity): Either<Failure, UseCase.None>

	fun deleteAll(): Either<Failure, UseCase.None>
}
