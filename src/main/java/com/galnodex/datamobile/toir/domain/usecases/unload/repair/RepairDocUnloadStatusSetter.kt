/*
 * Marks a repair document as unloaded in the local database and, if it has one, its linked defect
 * log too. The document's status is updated first, and a failure there returns before the defect
 * log is touched.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

class RepairDocUnloadStatusSetter(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val defectLogDbRepository: DefectLogDbRepository
) : SimpleUseCase {

    fun run(docId: String, defectLogId: String?): Either<Failure, UseCase.None> {
        return updateExchangeStatus(docId, defectLogId)
    }

    private fun updateExchangeStatus(docId: String, defectLogId: String?): Either<Failure, UseCase.None> {
        when (val result = repairDocDbRepository.updateStatus(docId, RepairDocStatus.UNLOADED)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> Unit
        }

        // A null defectLogId skips this block. Otherwise let returns early with the defect log
        // update's result, turned into UseCase.None on success.
        defectLogId?.let {
            return defectLogDbRepository.updateExchangeStatus(it, ExchangeStatus.UNLOADED)
                .map { UseCase.None }
        }

        // Reached only when defectLogId is null and the document update succeeded.
        return UseCase.None.toRight()
    }
}
