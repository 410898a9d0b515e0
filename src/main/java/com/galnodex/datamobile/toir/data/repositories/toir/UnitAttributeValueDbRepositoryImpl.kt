/*
 * Stores and reads unit attribute values by sending each call to the DAO of whatever database
 * activeDatabase() returns at that moment. Each call is wrapped in handleRequest, so callers get
 * an Either<Failure, ...> rather than a bare value. No DAO reference is kept between calls, so
 * every method works on the database that is active when it runs. Calls whose DAO result is not
 * passed back end their block with UseCase.None, so the Either still carries a value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

/**
 * Реализация [UnitAttributeValueDbRepository].
 */
class UnitAttributeValueDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(),
    UnitAttributeValueDbRepository {

    override fun insert(entity: UnitAttributeValueDbEntity): Either<Failure, Long> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao().insert(entity)
        }

    /**
     * Only unitId, attributeId and value go to the DAO, so the pair of ids picks the row and no
     * other field of the entity is sent.
     */
    override fun update(entity: UnitAttributeValueDbEntity): Either<Failure, Int> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao()
                .update(entity.unitId, entity.attributeId, entity.value)
        }

    /**
     * Whatever the DAO call returns is dropped in favour of UseCase.None, so callers can't tell
     * whether a row was updated or inserted.
     */
    override fun updateOrInsert(entity: UnitAttributeValueDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao().updateOrInsert(entity)
            UseCase.None
        }

    /**
     * The row is matched on the unitId and attributeId pair alone, and value is not passed.
     */
    override fun delete(entity: UnitAttributeValueDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao()
                .delete(entity.unitId, entity.attributeId)
            UseCase.None
        }

    override fun getAll(): Either<Failure, List<UnitAttributeValueDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao().getAll()
        }

    override fun deleteAll(): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitAttributeValueDao().deleteAll()
            UseCase.None
        }
}
