/*
 * Runs each service-log operation on the DAO from dmToirDatabase.activeDatabase(), looked up again
 * on every call. Each call runs inside BaseDbRepository's handleRequest, which produces the Either
 * result.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class ServiceLogDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ServiceLogDbRepository {

    override fun insert(entity: ServiceLogDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().serviceLogDao().insert(entity)
    }

    override fun getList(): Either<Failure, List<ServiceLogDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().serviceLogDao().getList()
    }

    override fun deleteAll(): Either<Failure, Int> = handleRequest {
        dmToirDatabase.activeDatabase().serviceLogDao().deleteAll()
    }

    override fun deleteOutdatedLogs(days: Int): Either<Failure, Int> = handleRequest {
        val secTime = timestampInSeconds()
        // The cutoff is now minus days converted to seconds. With days = 7 and now = 1,000,000, it
        // is 1,000,000 - 604,800 = 395,200, which the DAO receives as its bound.
        val outdatedTime = secTime - (days * 24 * 60 * 60)
        dmToirDatabase.activeDatabase().serviceLogDao().deleteOutdatedLogs(outdatedTime)
    }
}
