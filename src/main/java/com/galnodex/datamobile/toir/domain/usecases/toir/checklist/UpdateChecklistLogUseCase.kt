/*
 * Changes an existing checklist log's value, user and location in place rather than inserting a
 * new row, and stamps it with the current time in seconds.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toLatLonString

class UpdateChecklistLogUseCase(private val checklistLogDbRepository: ChecklistLogDbRepository) :
    UseCase<UseCase.None, UpdateChecklistLogUseCase.Params>() {

    class Params(
        val logId: String,
        val value: String?,
        val userId: String,
        val location: Location?,
    )

    /**
     * The location is converted with toLatLonString even when it is null. The fifth argument comes
     * from timestampInSeconds, the same clock InsertChecklistLogUseCase uses for createdAt, and
     * the repository result is reduced to None.
     */
    override suspend fun run(params: Params): Either<Failure, None> =
        checklistLogDbRepository.updateValue(
            params.logId,
            params.value,
            params.userId,
            params.location.toLatLonString(),
            timestampInSeconds()
        )
            .map { None }
}
