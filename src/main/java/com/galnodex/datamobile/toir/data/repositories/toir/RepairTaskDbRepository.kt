/*
 * Declares the local database operations on repair task records, which are addressed by a String
 * id. Each operation returns an Either of Failure or the result.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntityWithData

interface RepairTaskDbRepository {
    fun insert(entity: RepairTaskDbEntity): Either<Failure, Long>
    fun update(entity: RepairTaskDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: RepairTaskDbEntity): Either<Failure, UseCase.None>
    /**
     * Deletes by id alone, unlike the writes above, which take a whole entity.
     */
    fun delete(id: String): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<RepairTaskDbEntityWithData>>
    /**
     * Returns one task together with its related data as RepairTaskDbEntityWithData.
     */
    fun getItemById(id: String): Either<Failure, RepairTaskDbEntityWithData>
}
