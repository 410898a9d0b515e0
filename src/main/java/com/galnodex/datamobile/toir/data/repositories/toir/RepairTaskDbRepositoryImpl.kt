/*
 * Implements RepairTaskDbRepository by passing each call to the repair task DAO of the database
 * that dmToirDatabase reports as active when the call is made. Every DAO call runs inside
 * handleRequest from BaseDbRepository, which produces the Either result. Writes whose DAO return
 * value is dropped yield UseCase.None. Only update adds data of its own, a timestamp taken at the
 * moment of the call.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairTaskDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), RepairTaskDbRepository {
    override fun insert(entity: RepairTaskDbEntity): Either<Failure, Long> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTaskDao().insert(entity)
        }

    /**
     * Writes repairTypeId, unitId, nodeId and comment for the row whose id is entity.id. The last
     * argument comes from timestampInSeconds() at call time and not from entity, so two updates
     * made a second apart store values about one apart.
     */
    override fun update(entity: RepairTaskDbEntity): Either<Failure, Int> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTaskDao().update(
                entity.id,
                entity.repairTypeId,
                entity.unitId,
                entity.nodeId,
                entity.comment,
                timestampInSeconds()
            )
        }

    /**
     * Hands the whole entity to the DAO unchanged, so no fresh timestamp is added here the way
     * update adds one.
     */
    override fun updateOrInsert(entity: RepairTaskDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTaskDao().updateOrInsert(entity)
            UseCase.None
        }

    override fun delete(id: String): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTaskDao().delete(id)
        UseCase.None
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTaskDao().deleteAll()
        UseCase.None
    }

    override fun getAll(): Either<Failure, List<RepairTaskDbEntityWithData>> = handleRequest {
        dmToirDatabase.activeDatabase().repairTaskDao().getAll()
    }

    override fun getItemById(id: String): Either<Failure, RepairTaskDbEntityWithData> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTaskDao().getItemById(id)
        }
}
