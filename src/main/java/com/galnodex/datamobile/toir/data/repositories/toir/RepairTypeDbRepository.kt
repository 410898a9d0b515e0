/*
 * Declares the local database operations on repair type records, each returning an Either of
 * Failure or the result. Reads return RepairTypeDbEntityWithData rather than bare entities.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntityWithData

interface RepairTypeDbRepository {
    fun insert(entity: RepairTypeDbEntity): Either<Failure, Long>
    fun update(entity: RepairTypeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: RepairTypeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: RepairTypeDbEntity): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
    fun getList(): Either<Failure, List<RepairTypeDbEntityWithData>>
    /**
     * Narrows getList to the repair types that the DAO links to the given unit group id.
     */
    fun getListByUnitGroup(unitGroupId: String): Either<Failure, List<RepairTypeDbEntityWithData>>
}
