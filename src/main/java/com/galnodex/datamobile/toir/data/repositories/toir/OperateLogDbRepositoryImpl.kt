/*
 * Implements OperateLogDbRepository by forwarding every call to the operate-log DAO of whatever
 * database dmToirDatabase.activeDatabase() returns at call time, since that lookup sits inside
 * each handleRequest block and is never kept in a field. handleRequest, inherited from
 * BaseDbRepository, turns each block's value into the Either the method returns. Writes whose DAO
 * result is not passed on end the block with UseCase.None, while queries and counts pass the DAO
 * result through. The status-based lists share a few DAO queries and differ only in the
 * ExchangeStatus values they pass.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

/**
 * Репозиторий для управления Журналом операций в БД
 */
class OperateLogDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) : OperateLogDbRepository, BaseDbRepository() {

    override fun insert(entity: OperateLogDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().operateLogDao().insert(entity) }
    }

    /**
     * updatedAt is always replaced by the current time in seconds, so any value set on the entity
     * is ignored. createdAt is written back as given.
     */
    override fun update(entity: OperateLogDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Fields are passed one by one, and exchangeStatus goes in as its value rather than
            // the enum, while updateExchangeStatus below hands the DAO the enum itself.
            dmToirDatabase.activeDatabase().operateLogDao().update(
                id = entity.id,
                userId = entity.userId,
                unitId = entity.unitId,
                nodeId = entity.nodeId,
                measureId = entity.measureId,
                operateValue = entity.operateValue,
                comment = entity.comment,
                exchangeStatus = entity.exchangeStatus.value,
                location = entity.location,
                checklistLogId = entity.checklistLogId,
                createdAt = entity.createdAt,
                updatedAt = timestampInSeconds(),
            )
        }
    }

    /**
     * Unlike update, this method does not set updatedAt itself. The entity is passed through as
     * is, and the DAO result is replaced by UseCase.None.
     */
    override fun updateOrInsert(entity: OperateLogDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Whatever the DAO call returns is dropped, and only UseCase.None is returned.
            dmToirDatabase.activeDatabase().operateLogDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: OperateLogDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.id reaches the DAO, so the other fields of the passed entity play no
            // part in choosing the row.
            dmToirDatabase.activeDatabase().operateLogDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun hasItemById(id: String): Either<Failure, Boolean> {
        return handleRequest { dmToirDatabase.activeDatabase().operateLogDao().hasItemById(id) }
    }

    override fun getItemById(id: String): Either<Failure, OperateLogDbEntityWithData> {
        return handleRequest { dmToirDatabase.activeDatabase().operateLogDao().getItemById(id) }
    }

    override fun getAll(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest { dmToirDatabase.activeDatabase().operateLogDao().getAll() }
    }

    override fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>> {
        return handleRequest { dmToirDatabase.activeDatabase().operateLogDao().getIdsByChecklist(checklistLogId) }
    }

    override fun getAllActive(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            // The two status values go to the DAO in one array, the same query that getAllFinished
            // calls with a single-element array.
            dmToirDatabase.activeDatabase().operateLogDao().getAllByExchangeStatuses(
                arrayOf(ExchangeStatus.DOWNLOADED.value, ExchangeStatus.IN_WORK.value)
            )
        }
    }

    override fun getAllFinished(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operateLogDao().getAllByExchangeStatuses(
                arrayOf(ExchangeStatus.FINISHED.value)
            )
        }
    }

    override fun getAllFinishedByChecklist(checklistLogId: String): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            // FINISHED is passed here as the enum, not as its value as in getAllFinished, together
            // with the checklist log id to narrow by.
            dmToirDatabase.activeDatabase().operateLogDao()
                .getAllByExchangeStatusByChecklist(ExchangeStatus.FINISHED, checklistLogId)
        }
    }

    override fun getAllFinishedWithoutChecklist(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operateLogDao()
                .getAllByExchangeStatusWithoutChecklist(ExchangeStatus.FINISHED)
        }
    }

    override fun getAllUnloadedWithoutChecklist(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            // Same DAO query as getAllFinishedWithoutChecklist, with UNLOADED in place of
            // FINISHED.
            dmToirDatabase.activeDatabase().operateLogDao()
                .getAllByExchangeStatusWithoutChecklist(ExchangeStatus.UNLOADED)
        }
    }

    override fun getAllNotUnloaded(): Either<Failure, List<OperateLogDbEntityWithData>> {
        return handleRequest {
            // Takes the excluded status, UNLOADED, and no checklist argument, so nothing here
            // narrows the list by checklist.
            dmToirDatabase.activeDatabase().operateLogDao()
                .getAllByExchangeStatusNot(ExchangeStatus.UNLOADED)
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            // The two bulk deletes differ only in the DAO method called; neither takes an
            // argument, and both return UseCase.None rather than a row count.
            dmToirDatabase.activeDatabase().operateLogDao().deleteAll()
            UseCase.None
        }
    }

    override fun deleteAllWithoutChecklist(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().operateLogDao().deleteAllWithoutChecklist()
            UseCase.None
        }
    }

    override fun updateId(oldId: String, newId: String): Either<Failure, Int> {
        return handleRequest {
            // Only the operate-log DAO is called, so photo rows that hold this record's id in
            // operateLogId are not rewritten by this method.
            dmToirDatabase.activeDatabase().operateLogDao().updateId(oldId, newId)
        }
    }

    override fun updateExchangeStatus(id: String, status: ExchangeStatus): Either<Failure, Int> {
        return handleRequest {
            // The Int comes straight from the DAO; no other field of the record, updatedAt
            // included, is passed here.
            dmToirDatabase.activeDatabase().operateLogDao().updateExchangeStatus(id, status)
        }
    }
}
