/*
 * Removes service log entries older than a given number of days through the repository and reports
 * success as UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository

class OutdatedServiceLogsDeleter constructor(
    private val serviceLogDbRepository: ServiceLogDbRepository,
) : SimpleUseCase {
    fun run(days: Int): Either<Failure, UseCase.None> {
        // Zero or negative days never reach the repository and simply report success; for example,
        // run(0) deletes nothing.
        return if (days > 0) {
            // A repository failure is returned as is, and its success value is replaced with
            // UseCase.None.
            serviceLogDbRepository.deleteOutdatedLogs(days).map { UseCase.None }
        } else {
            UseCase.None.toRight()
        }
    }
}
