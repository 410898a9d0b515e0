/*
 * Declares the storage contract for repair documents: single-record writes, lookups, lists by
 * checklist log, by status and user, or needing unload, bulk deletes and status changes. Each
 * method returns Either with Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

interface RepairDocDbRepository {
    fun insert(entity: RepairDocDbEntity): Either<Failure, Long>
    fun update(entity: RepairDocDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: RepairDocDbEntity): Either<Failure, UseCase.None>
    /**
     * Takes only an id, unlike OperateLogDbRepository.delete, which takes the whole entity.
     */
    fun delete(id: String): Either<Failure, UseCase.None>

    /**
     * The Boolean is nullable here, so callers must handle a null right value as well as true and
     * false.
     */
    fun hasItemById(id: String): Either<Failure, Boolean?>
    fun getDocById(id: String): Either<Failure, RepairDocDbEntityWithData>

    fun getAll(): Either<Failure, List<RepairDocDbEntityWithData>>

    /** Возвращает документы по чеклисту */
    fun getAllByChecklist(checklistLogId: String): Either<Failure, List<RepairDocDbEntityWithData>>

    /** Возвращает документы без чеклистов */
    fun getAllWithoutChecklist(): Either<Failure, List<RepairDocDbEntityWithData>>
    fun getAllNeedUnloadWithoutChecklist(): Either<Failure, List<RepairDocDbEntityWithData>>

    /** Возвращает ID документов по чеклисту */
    fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>>

    fun getListOfUnloaded(): Either<Failure, List<RepairDocDbEntityWithData>>
    fun getLatestRowId(): Either<Failure, Int>

    /**
     * checklistLogId is nullable while userId is not, and statusList carries several
     * RepairDocStatus values in one call.
     */
    fun getListByStatusAndUserGroup(statusList: List<RepairDocStatus>, checklistLogId: String?, userId: String): Either<Failure, List<RepairDocDbEntityWithData>>

    fun deleteAll(): Either<Failure, UseCase.None>
    fun deleteAllByChecklist(checklistLogId: String): Either<Failure, UseCase.None>
    fun deleteAllWithoutChecklist(): Either<Failure, UseCase.None>

    /**
     * Returns UseCase.None rather than the Int that OperateLogDbRepository.updateExchangeStatus
     * gives, so no row count reaches the caller.
     */
    fun updateStatus(repairId: String, status: RepairDocStatus): Either<Failure, UseCase.None>
}
