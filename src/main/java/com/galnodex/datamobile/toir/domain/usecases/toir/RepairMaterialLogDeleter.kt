/*
 * Removes stored material entries through the repository by a repair-log id and hands back the
 * repository's result as it is.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository

class RepairMaterialLogDeleter(
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository
) : SimpleUseCase {

    /**
     * Nothing is checked here. The id goes straight to deleteByRepairLogId, and any failure comes
     * back as a Left.
     */
    fun run(logId: String): Either<Failure, UseCase.None> {
        return repairMaterialLogDbRepository.deleteByRepairLogId(logId)
    }
}
