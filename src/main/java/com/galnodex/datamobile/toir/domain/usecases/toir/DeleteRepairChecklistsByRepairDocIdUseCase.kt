/*
 * Removes every checklist attached to a repair document, together with that checklist's log
 * entries and the link record itself. The link rows are read first by repair document id; if that
 * lookup fails, its failure is returned unchanged and nothing is deleted. Each link is then
 * processed in turn: its checklist document, then its logs, then the link row.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository

class DeleteRepairChecklistsByRepairDocIdUseCase(
    private val repairDocToChecklistDocDbRepository: RepairDocToChecklistDocDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistLogDbRepository: ChecklistLogDbRepository
) : UseCase<None, DeleteRepairChecklistsByRepairDocIdUseCase.Params>() {

    class Params(val repairDocId: String)

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val repairDocToChecklistDocDbResult =
            repairDocToChecklistDocDbRepository.getAllByRepairDocId(params.repairDocId)) {
            is Either.Left -> Either.Left(repairDocToChecklistDocDbResult.a)
            is Either.Right -> {
                // Logs are looked up by the link's checklistDocId rather than through the loaded
                // checklistDoc, so they are still cleared when checklistDoc is null. The link is
                // removed last, after the records it points at.
                repairDocToChecklistDocDbResult.b.forEach { repairDocToChecklistDocDb ->

                    //Удаляем чек лист
                    repairDocToChecklistDocDb.checklistDoc?.let {
                        checklistDocDbRepository.delete(it)
                    }

                    //Удаляем логи чек листа
                    checklistLogDbRepository.getAllByDocId(
                        repairDocToChecklistDocDb.checklistDocId
                    ).map { checklistLogList ->
                        checklistLogList.forEach { checklistLogDb ->
                            checklistLogDbRepository.delete(checklistLogDb.id)
                        }
                    }

                    //Удаляем связку с чек листом
                    repairDocToChecklistDocDbRepository.delete(repairDocToChecklistDocDb)
                }
                // Reached once every link has been processed; the outcomes of the delete calls and
                // of the log lookup inside the loop do not change this value.
                None.toRight()
            }
        }
    }
}
