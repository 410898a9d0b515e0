/*
 * Implements RepairLogDbRepository over DmToirDatabase by forwarding each call to the repair log
 * DAO of whichever database activeDatabase() returns at that moment. Each call runs inside
 * handleRequest from BaseDbRepository, which yields an Either. Reads come back as
 * RepairLogDbEntityWithData rows, and the status-filtered reads differ only in the ExchangeStatus
 * handed to the DAO. The methods keep no state of their own, so they can be called in any order.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

/**
 * Holds only the database wrapper and looks the DAO up again on every call rather than keeping it,
 * so a switch of active database takes effect on the next request.
 */
class RepairLogDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), RepairLogDbRepository {

    override fun insert(entity: RepairLogDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao().insert(entity)
        }
    }

    override fun update(entity: RepairLogDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Sends each column separately instead of the entity, which lets this method replace
            // updatedAt while id and createdAt are passed through from the entity.
            dmToirDatabase.activeDatabase().repairLogDao().update(
                id = entity.id,
                repairId = entity.repairId,
                userId = entity.userId,
                unitId = entity.unitId,
                nodeId = entity.nodeId,
                comment = entity.comment,
                repairTypeId = entity.repairTypeId,
                defectLogId = entity.defectLogId,
                exchangeStatus = entity.exchangeStatus.value,
                location = entity.location,
                createdAt = entity.createdAt,
                updatedAt = timestampInSeconds()
            )
        }
    }

    override fun updateOrInsert(entity: RepairLogDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao().updateOrInsert(entity)
            // Whatever the DAO call returns is dropped, and success is reported only as None.
            None
        }
    }

    override fun getItemById(id: String): Either<Failure, RepairLogDbEntityWithData> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao().getItemById(id)
        }
    }

    override fun getAll(): Either<Failure, List<RepairLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao().getAll()
        }
    }

    override fun getAllFinished(): Either<Failure, List<RepairLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .getAllByExchangeStatus(ExchangeStatus.FINISHED)
        }
    }

    override fun getAllUnloaded(): Either<Failure, List<RepairLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .getAllByExchangeStatus(ExchangeStatus.UNLOADED)
        }
    }

    override fun getAllNotUnloaded(): Either<Failure, List<RepairLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .getAllByExchangeStatusNot(ExchangeStatus.UNLOADED)
        }
    }

    override fun deleteAll(): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao().deleteAll()
            None
        }
    }

    override fun deleteAllByDocId(docId: String): Either<Failure, None> {
        return handleRequest {
            // Deletes only the repair log rows tied to docId; as in deleteAll, the DAO's result is
            // dropped and replaced by None.
            dmToirDatabase.activeDatabase().repairLogDao().deleteAllByDocId(docId)
            None
        }
    }

    override fun updateId(oldId: String, newId: String): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .updateId(oldId, newId)
        }
    }

    override fun updateDefectIds(oldDefectId: String, newDefectId: String): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .updateDefectIds(oldDefectId, newDefectId)
        }
    }

    /**
     * Changes the status of one repair log without going through timestampInSeconds, unlike
     * update.
     */
    override fun updateExchangeStatus(
        repairLogId: String,
        newExchangeStatus: ExchangeStatus
    ): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairLogDao()
                .updateExchangeStatus(repairLogId, newExchangeStatus)
        }
    }
}
