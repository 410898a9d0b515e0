/*
 * Declares storage for repair material value records: insert, update, upsert, a full read and
 * deletes. Each result is wrapped in Either with Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntityWithData

interface RepairMaterialValueDbRepository {
    fun insert(entity: RepairMaterialValueDbEntity): Either<Failure, Long>
    fun update(entity: RepairMaterialValueDbEntity): Either<Failure, Int>
    /**
     * Reports success only as None, without saying whether a row was updated or added.
     */
    fun updateOrInsert(entity: RepairMaterialValueDbEntity): Either<Failure, None>
    fun getAll(): Either<Failure, List<RepairMaterialValueDbEntityWithData>>
    fun delete(entity: RepairMaterialValueDbEntity): Either<Failure, None>
    fun deleteAll(): Either<Failure, None>
}
