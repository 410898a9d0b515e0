/*
 * Declares the repository contract for rows linking users to user groups. Every operation reports
 * failure as the left side of Either<Failure, ...>. On success, insert yields a Long and the
 * write-only operations yield UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity

interface UserToUserGroupDbRepository {
    fun getAll(): Either<Failure, List<UserToUserGroupDbEntity>>
    fun insert(entity: UserToUserGroupDbEntity): Either<Failure, Long>
    fun deleteAll(): Either<Failure, UseCase.None>
    fun delete(entity: UserToUserGroupDbEntity): Either<Failure, UseCase.None>
    fun updateOrInsert(entity: UserToUserGroupDbEntity): Either<Failure, UseCase.None>
}
