/*
 * Each method wraps one photo DAO call in handleRequest, giving back an Either of Failure or that
 * call's result. activeDatabase() is fetched anew on every call, so each call works on whichever
 * database is active at that moment, and no DAO is kept in a field.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistPhotoDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class ChecklistPhotoDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ChecklistPhotoDbRepository {
    override fun insert(entity: ChecklistPhotoDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().insert(entity)
        }
    }

    /**
     * Passes id, document id, log id, filename, path and syncedAt one by one instead of the
     * entity, so no other entity field reaches the DAO here. The DAO's Int is returned unchanged.
     */
    override fun update(entity: ChecklistPhotoDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().update(
                entity.id,
                entity.checklistDocId,
                entity.checklistLogId,
                entity.filename,
                entity.path,
                entity.syncedAt
            )
        }
    }

    override fun getList(): Either<Failure, List<ChecklistPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().getList()
        }
    }

    override fun getListOfUnsyncedByLogId(checklistLogId: String): Either<Failure, List<ChecklistPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().getListOfUnsyncedByLogId(checklistLogId)
        }
    }

    /**
     * Only entity.id reaches the DAO, and UseCase.None is the success value because the DAO call's
     * own result is not used.
     */
    override fun delete(entity: ChecklistPhotoDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().delete(entity.id)
            UseCase.None
        }
    }

    /**
     * Selects the photo by its log id and filename pair rather than by photo id.
     */
    override fun deleteByLogAndFilename(checklistLogId: String, filename: String): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistPhotoDao().deleteByLogAndFilename(checklistLogId, filename)
            UseCase.None
        }
    }
}
