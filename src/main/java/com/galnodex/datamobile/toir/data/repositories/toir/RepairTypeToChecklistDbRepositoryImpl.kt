/*
 * Implements RepairTypeToChecklistDbRepository on top of repairTypeToChecklistDao(). Each method
 * looks up the DAO through activeDatabase() on every call, so a change of active database applies
 * from the next call. It passes the DAO outcome through handleRequest to get the Either. Unlike
 * the repair-type and unit-attribute repositories, update and delete here pass the whole entity to
 * the DAO rather than chosen fields or the id.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class RepairTypeToChecklistDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), RepairTypeToChecklistDbRepository {

    override fun insert(entity: RepairTypeToChecklistDbEntity): Either<Failure, Long> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .insert(entity)
        }

    /**
     * The full entity goes to the DAO, so every field it carries is part of the update. The Int
     * result is returned from the DAO unchanged.
     */
    override fun update(entity: RepairTypeToChecklistDbEntity): Either<Failure, Int> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .update(entity)
        }

    override fun updateOrInsert(entity: RepairTypeToChecklistDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .updateOrInsert(entity)
            UseCase.None
        }

    override fun getAll(): Either<Failure, List<RepairTypeToChecklistDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .getAll()
        }

    override fun getAllByRepairTypeId(repairTypeId: String): Either<Failure, List<RepairTypeToChecklistDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .getAllByRepairTypeId(repairTypeId)
        }

    /**
     * The whole entity is passed, not just its id. The DAO result is replaced by UseCase.None.
     */
    override fun delete(entity: RepairTypeToChecklistDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
                .delete(entity)
            UseCase.None
        }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairTypeToChecklistDao()
            .deleteAll()
        UseCase.None
    }
}
