/*
 * Implements DefectTypeDbRepository over defectTypeDao() of dmToirDatabase.activeDatabase(), which
 * is fetched anew on each call, and runs each DAO call inside handleRequest so callers receive
 * Either. Methods whose DAO result is not needed return UseCase.None after the DAO call finishes.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class DefectTypeDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), DefectTypeDbRepository {

    override fun insert(entity: DefectTypeDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectTypeDao().insert(entity)
        }
    }

    override fun update(entity: DefectTypeDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Only id and name are passed to the DAO, so no other field of entity takes part in
            // this update.
            dmToirDatabase.activeDatabase().defectTypeDao().update(entity.id, entity.name)
        }
    }

    override fun updateOrInsert(entity: DefectTypeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO receives the whole entity, and whatever it returns is discarded, so callers
            // cannot tell whether a row was updated or added.
            dmToirDatabase.activeDatabase().defectTypeDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: DefectTypeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.id is sent, so an entity built with just the right id is enough to
            // delete the row.
            dmToirDatabase.activeDatabase().defectTypeDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<DefectTypeDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectTypeDao().getAll()
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().defectTypeDao().deleteAll()
            UseCase.None
        }
    }
}
