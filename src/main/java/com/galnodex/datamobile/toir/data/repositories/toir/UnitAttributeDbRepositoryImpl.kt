/*
 * Implements UnitAttributeDbRepository by getting unitAttributeDao() from
 * dmToirDatabase.activeDatabase() on every call. Each DAO outcome is wrapped with handleRequest
 * from BaseDbRepository. Writes whose DAO result is not passed on return UseCase.None instead.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class UnitAttributeDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), UnitAttributeDbRepository {

    override fun insert(entity: UnitAttributeDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().insert(entity)
    }

    /**
     * Only id and name are handed to the DAO, so this call does not write any other field of the
     * entity.
     */
    override fun update(entity: UnitAttributeDbEntity): Either<Failure, Int> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().update(
            id = entity.id, name = entity.name
        )
    }

    override fun updateOrInsert(entity: UnitAttributeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().updateOrInsert(entity)
        UseCase.None
    }

    /**
     * Rows are removed by entity.id alone, and the rest of the entity is not used.
     */
    override fun delete(entity: UnitAttributeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().delete(entity.id)
        UseCase.None
    }

    override fun getAll(): Either<Failure, List<UnitAttributeDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().getAll()
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().unitAttributeDao().deleteAll()
        UseCase.None
    }
}
