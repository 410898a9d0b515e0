/*
 * Declares the data operations for RepairDocToChecklistDocDbEntity records, and every method
 * returns an Either of Failure or its result. Writes with no useful result return None. Reads
 * return entities with their related data, either all of them or only those for one repair
 * document id.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntityWithData

interface RepairDocToChecklistDocDbRepository {
    fun insert(entity: RepairDocToChecklistDocDbEntity): Either<Failure, Long>
    fun update(entity: RepairDocToChecklistDocDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: RepairDocToChecklistDocDbEntity): Either<Failure, None>
    fun getAll(): Either<Failure, List<RepairDocToChecklistDocDbEntityWithData>>
    fun getAllByRepairDocId(repairDocId: String): Either<Failure, List<RepairDocToChecklistDocDbEntityWithData>>
    fun delete(entity: RepairDocToChecklistDocDbEntity): Either<Failure, None>
    fun deleteAll(): Either<Failure, None>
}
