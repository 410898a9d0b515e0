/*
 * Carries out the checklist contract. Each request runs against the checklist DAO of the database
 * that activeDatabase() returns at call time, inside handleRequest, which turns the block's value
 * into the Either result.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class ChecklistDbRepositoryImpl(
	private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ChecklistDbRepository {

	override fun insert(entity: ChecklistDbEntity): Either<Failure, Long> {
		return handleRequest {
			dmToirDatabase.activeDatabase().checklistDao()
				.insert(entity)
		}
	}

	/**
	 * The DAO result is dropped and UseCase.None is returned, so callers get no count or row id
	 * from this call.
	 */
	override fun updateOrInsert(entity: ChecklistDbEntity): Either<Failure, UseCase.None> {
		return handleRequest {
			dmToirDatabase.activeDatabase().checklistDao()
				.updateOrInsert(entity)
			UseCase.None
		}
	}

	override fun getAll(): Either<Failure, List<ChecklistDbEntity>> {
		return handleRequest {
			dmToirDatabase.activeDatabase().checklistDao().getAll()
		}
	}

	override fun delete(entity: ChecklistDbEntity): Either<Failure, UseCase.None> {
		return handleRequest {
			// Only entity.id reaches the DAO, so the other fields of the passed entity play no
			// part in choosing what is deleted.
			dmToirDatabase.activeDatabase().checklistDao().delete(entity.id)
			UseCase.None
		}
	}

	override fun deleteAll(): Either<Failure, UseCase.None> {
		return handleRequest {
			dmToirDatabase.activeDatabase().checklistDao().deleteAll()
			UseCase.None
		}
	}
}
