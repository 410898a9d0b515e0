/*
 * Saves a defect log entry to the database through an insert-or-update call, setting its
 * timestamps in seconds on the way.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class SaveDefectUseCase(
    private val defectLogDbRepository: DefectLogDbRepository,
) : UseCase<UseCase.None, SaveDefectUseCase.Params>() {

    class Params(val defectLog: DefectLog)

    override suspend fun run(params: Params): Either<Failure, None> {
        return writeDefect(params.defectLog)
    }

    private fun writeDefect(defectLog: DefectLog): Either<Failure, None> {
        // An existing createdAt is kept, so saving an edited defect again does not change its
        // creation time; the current time is used only when createdAt is missing. updatedAt is
        // reset to now on every save, and the repository's Either is returned unchanged.
        return defectLogDbRepository.updateOrInsert(
            defectLog.toDbEntity(
                defectLog.id,
                createdAt = defectLog.createdAt ?: timestampInSeconds(),
                updatedAt = timestampInSeconds(),
            )
        )
    }
}
