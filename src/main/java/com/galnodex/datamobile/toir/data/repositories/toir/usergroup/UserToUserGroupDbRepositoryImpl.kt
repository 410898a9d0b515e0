/*
 * Implements the user-to-user-group link repository on the app database. Every method looks up the
 * active database anew, takes its userToUserGroupDao and runs the call inside handleRequest, which
 * returns an Either<Failure, ...>. Write operations with no useful value return UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class UserToUserGroupDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), UserToUserGroupDbRepository {

    override fun getAll(): Either<Failure, List<UserToUserGroupDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().userToUserGroupDao().getAll()
    }

    override fun insert(entity: UserToUserGroupDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().userToUserGroupDao().insert(entity)
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().userToUserGroupDao().deleteAll()
        UseCase.None
    }

    override fun delete(entity: UserToUserGroupDbEntity): Either<Failure, UseCase.None> = handleRequest {
        // Only userId and userGroupId are passed to the DAO. That pair works as the link's key,
        // and no other field of the entity is used.
        dmToirDatabase.activeDatabase().userToUserGroupDao()
            .delete(userId = entity.userId, userGroupId = entity.userGroupId)
        UseCase.None
    }

    override fun updateOrInsert(entity: UserToUserGroupDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().userToUserGroupDao().updateOrInsert(entity)
        UseCase.None
    }
}
