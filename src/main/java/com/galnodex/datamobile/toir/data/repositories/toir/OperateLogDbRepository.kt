/*
 * Declares the storage contract for operate-log records: single-record writes, lookups by id,
 * lists picked by exchange status and by link to a checklist log, bulk deletes, and in-place
 * changes of id and exchange status. Every method returns Either with Failure on the left, and
 * OperateLogDbRepositoryImpl fulfils each one through the active database's operate-log DAO.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

interface OperateLogDbRepository {
    fun insert(entity: OperateLogDbEntity): Either<Failure, Long>
    fun update(entity: OperateLogDbEntity): Either<Failure, Int>
    /**
     * Yields UseCase.None on success, so a caller cannot tell from the result whether a row was
     * updated or inserted.
     */
    fun updateOrInsert(entity: OperateLogDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: OperateLogDbEntity): Either<Failure, UseCase.None>

    fun hasItemById(id: String): Either<Failure, Boolean>
    fun getItemById(id: String): Either<Failure, OperateLogDbEntityWithData>

    fun getAll(): Either<Failure, List<OperateLogDbEntityWithData>>

    /** Возвращает ID операций по чеклисту */
    fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>>

    /** Возвращает операции со статусом DOWNLOADED/IN_WORK */
    fun getAllActive(): Either<Failure, List<OperateLogDbEntityWithData>>
    /**
     * In OperateLogDbRepositoryImpl, finished means ExchangeStatus.FINISHED; the next two narrow
     * that to one checklist log or to records with no checklist.
     */
    fun getAllFinished(): Either<Failure, List<OperateLogDbEntityWithData>>
    fun getAllFinishedByChecklist(checklistLogId: String): Either<Failure, List<OperateLogDbEntityWithData>>
    fun getAllFinishedWithoutChecklist(): Either<Failure, List<OperateLogDbEntityWithData>>
    fun getAllUnloadedWithoutChecklist(): Either<Failure, List<OperateLogDbEntityWithData>>
    fun getAllNotUnloaded(): Either<Failure, List<OperateLogDbEntityWithData>>

    fun deleteAll(): Either<Failure, UseCase.None>
    fun deleteAllWithoutChecklist(): Either<Failure, UseCase.None>

    fun updateId(oldId: String, newId: String): Either<Failure, Int>
    fun updateExchangeStatus(id: String, status: ExchangeStatus): Either<Failure, Int>
}
