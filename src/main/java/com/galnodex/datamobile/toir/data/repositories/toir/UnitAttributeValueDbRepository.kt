/*
 * Declares the contract for stored unit attribute values. Writes take the plain entity, while
 * getAll returns the WithData form. Every method yields an Either<Failure, ...>, so a failure
 * comes back as a value the caller must check.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntityWithData

interface UnitAttributeValueDbRepository {
    fun insert(entity: UnitAttributeValueDbEntity): Either<Failure, Long>
    fun update(entity: UnitAttributeValueDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: UnitAttributeValueDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: UnitAttributeValueDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<UnitAttributeValueDbEntityWithData>>
    fun deleteAll(): Either<Failure, UseCase.None>
}
