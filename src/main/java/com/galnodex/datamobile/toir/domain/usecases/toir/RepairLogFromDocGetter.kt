/*
 * Returns the repair log attached to a repair document, creating and storing one when the document
 * has none. A new log is built from a copy of the document stamped with the last signed user and
 * the current time in seconds. It is written through the log repository and returned only if that
 * write succeeds.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairLog
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toLogDbEntity

class RepairLogFromDocGetter(
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val repairLogDbRepository: RepairLogDbRepository
) : SimpleUseCase {

    fun run(repairDoc: RepairDoc): Either<Failure, RepairLog> {
        return getRepairLogByDoc(repairDoc)
    }

    private fun getRepairLogByDoc(repairDoc: RepairDoc): Either<Failure, RepairLog> {
        // An existing log is returned as is, with no user lookup and no write.
        repairDoc.repairLog?.let {
            return it.toRight()
        }

        return saveLogByDoc(repairDoc)
    }

    private fun saveLogByDoc(repairDoc: RepairDoc): Either<Failure, RepairLog> {
        return when (val userResult = lastSignedUserFinder.run()) {
            is Either.Left -> userResult.a.toLeft()
            is Either.Right -> {
                val lastSignedUser = userResult.b
                // copy leaves the caller's repairDoc unchanged. The second argument to
                // toLogDbEntity is given as null.
                val log = repairDoc.copy(
                    userId = lastSignedUser.id,
                    user = lastSignedUser
                ).toLogDbEntity(timestampInSeconds(), null)

                // The value from updateOrInsert is discarded. The returned RepairLog is converted
                // from the entity that was written, not read back from the database.
                repairLogDbRepository.updateOrInsert(log).map {
                    log.fromDbEntity()
                }
            }
        }
    }
}
