/*
 * Gives access to unit RFID records. Each method gets the unit RFID DAO from whichever database
 * activeDatabase() returns at the time of the call, makes one DAO call inside handleRequest, and
 * handleRequest turns the block's value into the Either result. Methods whose DAO call gives back
 * nothing useful end with UseCase.None, so every operation reports through Either. The only state
 * held is the database reference.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * Implementation of [UnitRfidDbRepository] interface.
 *
 * @property dmToirDatabase [DmToirDatabase] instance.
 */
class UnitRfidDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), UnitRfidDbRepository {

    /**
     * The DAO's Long result for the inserted row is passed back unchanged.
     */
    override fun insert(entity: UnitRfidDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .insert(entity)
        }
    }

    /**
     * Only unitId and value reach the DAO, so this call does not write other fields of the entity,
     * such as exchangeStatus. The Int is the DAO's result, passed through.
     */
    override fun update(entity: UnitRfidDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .update(entity.unitId,entity.value)
        }
    }

    /**
     * The DAO's own result is thrown away, and UseCase.None is returned once the block finishes.
     */
    override fun updateOrInsert(entity: UnitRfidDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .updateOrInsert(entity)
            UseCase.None
        }
    }

    /**
     * Both unitId and value are passed to the DAO to pick the record to remove.
     */
    override fun delete(unitId: String, value: String): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .delete(unitId, value)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<UnitRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao().getAll()
        }
    }

    override fun getAllByUnitId(unitId: String): Either<Failure, List<UnitRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao().getAllByUnitId(unitId)
        }
    }

    override fun getAllByValue(value: String): Either<Failure, List<UnitRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .unitRfidDao().getAllByValue(value)
        }
    }

    /**
     * A record needs unloading when its exchange status is FINISHED; no other status is requested.
     */
    override fun getAllNeedUnload(): Either<Failure, List<UnitRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .getAllByExchangeStatus(ExchangeStatus.FINISHED)
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao().deleteAll()
            UseCase.None
        }
    }

    /**
     * Only unitId and exchangeStatus are passed, so the entity's value has no part in choosing
     * which records change.
     */
    override fun updateExchangeStatus(entity: UnitRfidDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .updateExchangeStatus(
                    entity.unitId,
                    entity.exchangeStatus
                )
            UseCase.None
        }
    }

    /**
     * The existence check is keyed by value alone, with no unitId.
     */
    override fun hasRfid(value: String): Either<Failure, Boolean> {
        return handleRequest {
            dmToirDatabase.activeDatabase().unitRfidDao()
                .hasRfid(value)
        }
    }
}
