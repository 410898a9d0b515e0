/*
 * Declares the operations on stored unit attributes, each returning Either<Failure, ...>. Unlike
 * its sibling repositories, getAll yields the plain entity with no WithData form. Writes other
 * than insert and update report only UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity

interface UnitAttributeDbRepository {
    fun insert(entity: UnitAttributeDbEntity): Either<Failure, Long>
    fun update(entity: UnitAttributeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: UnitAttributeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: UnitAttributeDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<UnitAttributeDbEntity>>
    fun deleteAll(): Either<Failure, UseCase.None>
}
