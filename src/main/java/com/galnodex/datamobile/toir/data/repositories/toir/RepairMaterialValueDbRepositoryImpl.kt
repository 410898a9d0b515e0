/*
 * Stores and reads material quantity rows for repair types in the local database, each addressed
 * by a repair type id and a material id. Every method looks up the currently active database
 * through dmToirDatabase at call time and gets its repair material value DAO. It runs the call
 * inside handleRequest from BaseDbRepository, which produces the Either of Failure or result.
 * Writes that have no useful result return UseCase.None on success.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class RepairMaterialValueDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), RepairMaterialValueDbRepository {
    override fun insert(entity: RepairMaterialValueDbEntity): Either<Failure, Long> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialValueDao().insert(entity)
        }

    /**
     * Sends only repairTypeId, materialId and quantity to the DAO, so no other field of entity is
     * written here. The Int is whatever count the DAO reports.
     */
    override fun update(entity: RepairMaterialValueDbEntity): Either<Failure, Int> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialValueDao().update(
                entity.repairTypeId,
                entity.materialId,
                entity.quantity
            )
        }

    override fun updateOrInsert(entity: RepairMaterialValueDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialValueDao().updateOrInsert(entity)
            UseCase.None
        }

    /**
     * Removes the row by the repairTypeId and materialId pair alone, so the quantity on entity
     * plays no part.
     */
    override fun delete(entity: RepairMaterialValueDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialValueDao().delete(
                entity.repairTypeId,
                entity.materialId
            )
            UseCase.None
        }

    override fun getAll(): Either<Failure, List<RepairMaterialValueDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().repairMaterialValueDao().getAll()
        }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().repairMaterialValueDao().deleteAll()
        UseCase.None
    }
}
