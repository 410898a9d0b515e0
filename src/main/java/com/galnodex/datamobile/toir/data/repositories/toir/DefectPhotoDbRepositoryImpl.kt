/*
 * Implements DefectPhotoDbRepository by forwarding each call to defectPhotoDao() of the database
 * returned by dmToirDatabase.activeDatabase(), wrapping the work in handleRequest from
 * BaseDbRepository so results come back as Either with Failure on the left. The database is looked
 * up again on every call and never stored, so each operation uses whatever activeDatabase()
 * returns at that moment.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class DefectPhotoDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), DefectPhotoDbRepository {

    override fun insert(entity: DefectPhotoDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectPhotoDao().insert(entity)
        }
    }

    override fun update(entity: DefectPhotoDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Fields are passed one by one: id picks the row, and defectLogId, filename, path and
            // syncedAt are handed to the DAO, whose Int result becomes the Right value.
            dmToirDatabase.activeDatabase().defectPhotoDao().update(
                id = entity.id,
                defectLogId = entity.defectLogId,
                filename = entity.filename,
                path = entity.path,
                syncedAt = entity.syncedAt
            )
        }
    }

    override fun getList(): Either<Failure, List<DefectPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectPhotoDao().getList()
        }
    }

    override fun getListOfUnsyncedByLogId(defectLogId: String): Either<Failure, List<DefectPhotoDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectPhotoDao().getListOfUnsyncedByLogId(defectLogId)
        }
    }

    override fun delete(entity: DefectPhotoDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.id reaches the DAO, so the other fields of entity play no part in which
            // row is removed.
            dmToirDatabase.activeDatabase().defectPhotoDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun deleteByLogAndFilename(defectLogId: String, filename: String): Either<Failure, UseCase.None> {
        return handleRequest {
            // Removes by the pair of log id and filename with no entity id, then drops the DAO
            // result and returns UseCase.None.
            dmToirDatabase.activeDatabase().defectPhotoDao().deleteByLogAndFilename(defectLogId, filename)
            UseCase.None
        }
    }
}
