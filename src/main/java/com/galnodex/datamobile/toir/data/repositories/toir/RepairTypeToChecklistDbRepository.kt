/*
 * Defines the data-layer contract for links between repair types and checklists. Every operation
 * returns Either<Failure, ...>. Reads return the WithData form, while writes take the plain
 * entity.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntityWithData

interface RepairTypeToChecklistDbRepository {
    fun insert(entity: RepairTypeToChecklistDbEntity): Either<Failure, Long>
    fun update(entity: RepairTypeToChecklistDbEntity): Either<Failure, Int>
    /**
     * This call reports only UseCase.None. A caller that needs the Long result must use insert
     * instead.
     */
    fun updateOrInsert(entity: RepairTypeToChecklistDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<RepairTypeToChecklistDbEntityWithData>>
    fun getAllByRepairTypeId(repairTypeId: String): Either<Failure, List<RepairTypeToChecklistDbEntityWithData>>

    fun delete(entity: RepairTypeToChecklistDbEntity): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
}
