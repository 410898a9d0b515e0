/*
 * Implements the checklist-to-step link repository by passing each call to the link DAO of the
 * currently active database inside handleRequest. hasLink returns the DAO's Boolean as its success
 * value and insert returns the DAO's Long. The remaining writes discard the DAO call's result and
 * return UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

@Suppress("UNCHECKED_CAST")
class ChecklistToStepDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), ChecklistToStepDbRepository {

    override fun insert(entity: ChecklistToStepDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistToStepDao().insert(entity) }
    }

    /**
     * Both ids are passed through unchanged and in the same order, and the DAO's Boolean becomes
     * the success value.
     */
    override fun hasLink(checklistId: String, checklistStepId: String): Either<Failure, Boolean> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistToStepDao().hasLink(checklistId, checklistStepId)
        }
    }

    override fun updateOrInsert(entity: ChecklistToStepDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistToStepDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<ChecklistToStepDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistToStepDao().getAll() }
    }

    /**
     * Unlike the checklist step repository, this passes the whole entity to the DAO rather than
     * just an id, so the DAO works out from the entity which row to remove.
     */
    override fun delete(entity: ChecklistToStepDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistToStepDao().delete(entity)
            UseCase.None
        }
    }

    /**
     * Removes every link row in the active database, not only the rows of one checklist.
     */
    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistToStepDao().deleteAll()
            UseCase.None
        }
    }
}
