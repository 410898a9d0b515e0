/*
 * Declares service-log storage: insert returns a Long, the two deletes return Int, and all four
 * operations wrap their result in Either<Failure, T>.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity

interface ServiceLogDbRepository {
    fun insert(entity: ServiceLogDbEntity): Either<Failure, Long>
    fun getList(): Either<Failure, List<ServiceLogDbEntity>>
    fun deleteAll(): Either<Failure, Int>
    fun deleteOutdatedLogs(days: Int): Either<Failure, Int>
}
