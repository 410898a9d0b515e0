/*
 * Implements RepairPhotoDbRepository by passing every call to the repair photo DAO of the database
 * that dmToirDatabase reports as active when the call is made. Each DAO call runs inside
 * handleRequest from BaseDbRepository, which gives the Either result. The deletions drop the DAO's
 * return value and yield UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairPhotoDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class RepairPhotoDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), RepairPhotoDbRepository {
    override fun insert(entity: RepairPhotoDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao().insert(entity)
        }
    }

    /**
     * Passes id, repairDocId, filename, path and syncedAt as separate arguments, so whatever
     * syncedAt holds on entity is written along with the other four.
     */
    override fun update(entity: RepairPhotoDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao().update(
                entity.id,
                entity.repairDocId,
                entity.filename,
                entity.path,
                entity.syncedAt
            )
        }
    }

    override fun getList(): Either<Failure, List<RepairPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao().getList()
        }
    }

    override fun getListOfUnsyncedByDocId(repairDocId: String): Either<Failure, List<RepairPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao().getListOfUnsyncedByDocId(repairDocId)
        }
    }

    /**
     * Deletes by entity.id alone, so the other fields of entity play no part.
     */
    override fun delete(entity: RepairPhotoDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao().delete(entity.id)
            UseCase.None
        }
    }

    /**
     * Removes photos matched by both the document id and the file name, for callers that hold no
     * photo id.
     */
    override fun deleteByDocAndFilename(
        repairDocId: String,
        filename: String,
    ): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairPhotoDao()
                .deleteByDocAndFilename(repairDocId, filename)
            UseCase.None
        }
    }
}
