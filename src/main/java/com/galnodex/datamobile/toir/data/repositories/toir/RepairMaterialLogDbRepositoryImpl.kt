/*
 * Implements RepairMaterialLogDbRepository by passing each call to repairMaterialLogDao() of the
 * database that activeDatabase() returns at call time. Each call runs inside handleRequest from
 * BaseDbRepository, so every outcome is an Either. Unlike the repair log repository, update here
 * sends the whole entity, so updatedAt is whatever the caller set. Writes whose DAO result is not
 * passed on are mapped to None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

/**
 * Keeps no cached DAO; each method fetches it anew from dmToirDatabase.
 */
class RepairMaterialLogDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), RepairMaterialLogDbRepository {

    override fun insert(entity: RepairMaterialLogDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().insert(entity)
        }
    }

    override fun update(entity: RepairMaterialLogDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().update(entity)
        }
    }

    override fun updateOrInsert(entity: RepairMaterialLogDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().updateOrInsert(entity)
            // None replaces the DAO result, so callers cannot tell an update from an insert.
            None
        }
    }

    override fun getAll(): Either<Failure, List<RepairMaterialLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().getAll()
        }
    }

    override fun getAllByRepairLogId(logId: String): Either<Failure, List<RepairMaterialLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().getAllByRepairLogId(logId)
        }
    }

    override fun getItemByRepairLogAndMaterial(
        logId: String,
        materialId: String
    ): Either<Failure, RepairMaterialLogDbEntityWithData> {
        return handleRequest {
            // Both ids go to the DAO together, so a material logged against a different repair log
            // is not returned.
            dmToirDatabase.activeDatabase().repairMaterialLogDao()
                .getItemByRepairLogAndMaterial(logId, materialId)
        }
    }

    override fun delete(entity: RepairMaterialLogDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().delete(entity)
            None
        }
    }

    override fun deleteByRepairLogId(logId: String): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao()
                .deleteByRepairLogId(logId)
            // Success is reported as None whatever the DAO returned.
            None
        }
    }

    override fun deleteAll(): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialLogDao().deleteAll()
            None
        }
    }
}
