/*
 * Loads defect logs from the local database by filter status and converts each stored entity with
 * its data into a DefectLog model. A repository failure passes through map unchanged; only a
 * successful list is converted.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class DefectLogsByStatusFinder(
    private val defectLogDbRepository: DefectLogDbRepository,
) : SimpleUseCase {

    fun run(status: DocListFilterStatus): Either<Failure, List<DefectLog>> {
        return getDocs(status).map { entities ->
            entities.map { it.fromDbEntity() }
        }
    }

    private fun getDocs(status: DocListFilterStatus): Either<Failure, List<DefectLogDbEntityWithData>> {
        // Only IN_WORK reads active logs; every other status, including any added to the enum
        // later, reads finished logs.
        return when(status) {
            DocListFilterStatus.IN_WORK -> defectLogDbRepository.getAllActive()
            else -> defectLogDbRepository.getAllFinished()
        }
    }
}
