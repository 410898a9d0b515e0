/*
 * Declares the basic operations on user group rows: reading all, inserting, deleting and
 * update-or-insert. Each returns an Either with a Failure on the left, where insert yields a Long
 * and the other writes yield UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserGroupDbEntity

interface UserGroupDbRepository {
    fun getAll(): Either<Failure, List<UserGroupDbEntity>>

    fun insert(entity: UserGroupDbEntity): Either<Failure, Long>

    fun deleteAll(): Either<Failure, UseCase.None>

    fun delete(entity: UserGroupDbEntity): Either<Failure, UseCase.None>

    fun updateOrInsert(entity: UserGroupDbEntity): Either<Failure, UseCase.None>
}
