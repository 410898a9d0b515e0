/*
 * Implements RepairDocToChecklistDocDbRepository by forwarding each call to
 * repairDocToChecklistDocDao() of DmToirDatabase inside BaseDbRepository's handleRequest. The
 * active database is looked up on every call rather than kept, so a change of active database
 * applies to the next request. Unlike RepairDocDbRepositoryImpl, update passes the whole entity to
 * the DAO, with no column mapping or timestamp. Insert and update return the DAO's Long and Int
 * unchanged, while the other writes return None on success.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class RepairDocToChecklistDocDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), RepairDocToChecklistDocDbRepository {

    override fun insert(entity: RepairDocToChecklistDocDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().insert(entity)
        }
    }

    override fun update(entity: RepairDocToChecklistDocDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().update(entity)
        }
    }

    override fun updateOrInsert(entity: RepairDocToChecklistDocDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().updateOrInsert(entity); None
        }
    }

    override fun getAll(): Either<Failure, List<RepairDocToChecklistDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().getAll()
        }
    }

    /**
     * Only records matching the given repairDocId string are returned.
     */
    override fun getAllByRepairDocId(repairDocId: String): Either<Failure, List<RepairDocToChecklistDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().getAllByRepairDocId(repairDocId)
        }
    }

    /**
     * Callers pass the full entity here, whereas RepairDocDbRepository.delete takes only an id.
     */
    override fun delete(entity: RepairDocToChecklistDocDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().delete(entity); None
        }
    }

    override fun deleteAll(): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocToChecklistDocDao().deleteAll(); None
        }
    }
}
