/*
 * Exposes checklist step rows through an Either-based interface, with each method forwarding one
 * call to the checklist step DAO inside handleRequest. The database is fetched through
 * activeDatabase() on every call rather than kept in a field, so each request uses whichever
 * database is active at that moment.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

@Suppress("UNCHECKED_CAST")
class ChecklistStepDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), ChecklistStepDbRepository {

    override fun insert(entity: ChecklistStepDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistStepDao().insert(entity) }
    }

    /**
     * Methods whose DAO call is used only for its effect end the block with UseCase.None, so the
     * success side carries that marker instead of the DAO call's own result.
     */
    override fun updateOrInsert(entity: ChecklistStepDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistStepDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<ChecklistStepDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistStepDao().getAll() }
    }

    /**
     * Only the entity's id reaches the DAO, so no other field of the passed object affects which
     * row is removed.
     */
    override fun delete(entity: ChecklistStepDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistStepDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistStepDao().deleteAll()
            UseCase.None
        }
    }
}
