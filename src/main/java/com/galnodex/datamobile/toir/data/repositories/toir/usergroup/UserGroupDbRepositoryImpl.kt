/*
 * Exposes user-group rows in the app database through UserGroupDbRepository. Each call looks up
 * the active database again, takes its userGroupDao and runs the DAO call inside handleRequest, so
 * callers get an Either<Failure, ...> instead of a raw result. Apart from the injected database
 * holder, no state is kept, so calls need no set order.
 */
package com.galnodex.datamobile.toir.data.repositories.toir.usergroup

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserGroupDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class UserGroupDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), UserGroupDbRepository {

    override fun getAll(): Either<Failure, List<UserGroupDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().userGroupDao().getAll()
    }

    override fun insert(entity: UserGroupDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().userGroupDao().insert(entity)
    }

    /**
     * The DAO result is dropped and UseCase.None becomes the success value, here and in delete and
     * updateOrInsert.
     */
    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().userGroupDao().deleteAll()
        UseCase.None
    }

    /**
     * Only entity.id reaches the DAO, so no other field of the passed entity helps choose the row
     * to delete.
     */
    override fun delete(entity: UserGroupDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().userGroupDao().delete(entity.id)
        UseCase.None
    }

    override fun updateOrInsert(entity: UserGroupDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().userGroupDao().updateOrInsert(entity)
        UseCase.None
    }
}
