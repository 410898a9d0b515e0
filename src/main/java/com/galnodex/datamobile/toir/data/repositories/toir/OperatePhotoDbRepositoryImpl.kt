/*
 * Implements OperatePhotoDbRepository by running each call against the operate-photo DAO of the
 * database that dmToirDatabase.activeDatabase() returns at call time, with
 * BaseDbRepository.handleRequest turning the result into an Either. Deletes end their blocks with
 * UseCase.None; the other methods return the DAO's value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperatePhotoDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class OperatePhotoDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    OperatePhotoDbRepository, BaseDbRepository() {

    override fun insert(entity: OperatePhotoDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operatePhotoDao().insert(entity)
        }
    }

    override fun update(entity: OperatePhotoDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Every field, syncedAt included, is written back as given; unlike
            // OperateLogDbRepositoryImpl.update, no timestamp is set here.
            dmToirDatabase.activeDatabase().operatePhotoDao().update(
                id = entity.id,
                operateLogId = entity.operateLogId,
                filename = entity.filename,
                path = entity.path,
                syncedAt = entity.syncedAt,
            )
        }
    }

    override fun getList(): Either<Failure, List<OperatePhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operatePhotoDao().getList()
        }
    }

    override fun getListOfUnsyncedByLogId(operateLogId: String): Either<Failure, List<OperatePhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operatePhotoDao().getListOfUnsyncedByLogId(operateLogId)
        }
    }

    override fun delete(entity: OperatePhotoDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.id reaches the DAO; the entity's other fields are not used.
            dmToirDatabase.activeDatabase().operatePhotoDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun deleteByLogAndFilename(
        operateLogId: String,
        filename: String
    ): Either<Failure, UseCase.None> {
        return handleRequest {
            // Both operateLogId and filename go to the DAO, so a caller can remove a photo without
            // first loading its entity or id.
            dmToirDatabase.activeDatabase().operatePhotoDao()
                .deleteByLogAndFilename(operateLogId, filename)
            UseCase.None
        }
    }
}
