/*
 * Returns the checklist documents for a repair document, creating them from the repair type's
 * checklists when none exist yet. run reads the links from the repair document to checklist
 * documents. A found list yields the stored documents, while ItemNotFound leads to
 * getNewChecklistDocs, which builds one new document per checklist of the repair type. Each
 * created document and its link to the repair document are written to the database, so a later
 * call for the same repairDocId finds the links and returns the stored documents instead of
 * creating more. Failures other than ItemNotFound are returned as they are.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairDocToChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.Checklist
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class GetChecklistsByRepairTypeIdUseCase(
    private val repairDocToChecklistDocDbRepository: RepairDocToChecklistDocDbRepository,
    private val repairTypeToChecklistDbRepository: RepairTypeToChecklistDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
) : UseCase<List<ChecklistDoc>, GetChecklistsByRepairTypeIdUseCase.Params>() {

    class Params(
        val repairDocId: String,
        val repairTypeId: String,
        val unitId: String?,
        val nodeId: String?,
    )

    /**
     * Only ItemNotFound counts as nothing linked yet; every other failure from this lookup ends
     * the call.
     */
    override suspend fun run(params: Params): Either<Failure, List<ChecklistDoc>> =
        when (val repairDocToChecklistDocs = repairDocToChecklistDocDbRepository.getAllByRepairDocId(params.repairDocId)) {
            is Either.Left -> {
                when (val failure = repairDocToChecklistDocs.a) {
                    is Failure.LocalDb.ItemNotFound -> getNewChecklistDocs(params)
                    else -> failure.toLeft()
                }
            }
            is Either.Right -> {
                getExistingChecklistDocs(params, repairDocToChecklistDocs.b)
            }
        }

    /**
     * A repair type with no checklists (ItemNotFound) yields an empty success rather than a
     * failure. Entries whose checklist relation is null are skipped; for example, three entries
     * with one missing checklist create two documents.
     */
    private fun getNewChecklistDocs(params: Params): Either<Failure, List<ChecklistDoc>> {
        val res = mutableListOf<ChecklistDoc>()

        return when (val repairTypeToChecklists = repairTypeToChecklistDbRepository.getAllByRepairTypeId(params.repairTypeId)) {
            is Either.Left -> {
                when (val failure = repairTypeToChecklists.a) {
                    is Failure.LocalDb.ItemNotFound -> res.toRight()
                    else -> failure.toLeft()
                }
            }
            is Either.Right -> {
                repairTypeToChecklists.b.forEach {
                    val checklistDbEntityWithData = it.checklist
                    if (checklistDbEntityWithData != null) {
                        res.add(
                            createChecklistDocByChecklist(
                                params.unitId,
                                params.nodeId,
                                checklistDbEntityWithData.fromDbEntity(),
                                params.repairDocId
                            )
                        )
                    }
                }

                res.toRight()
            }
        }
    }

    /**
     * Builds a NEW ChecklistDoc with a fresh id and inserts it, then inserts the link row that
     * points at that id. The link must carry checklistDoc.id so that later reads by repairDocId
     * find this document.
     */
    private fun createChecklistDocByChecklist(
        unitId: String?,
        nodeId: String?,
        checklist: Checklist,
        repairDocId: String,
    ): ChecklistDoc {
        // One timestamp is shared, so createdAt, updatedAt and the link's updatedAt are equal.
        val nowSec = timestampInSeconds()
        val checklistDoc = ChecklistDoc(
            id = generateOperationId(),
            number = checklist.name ?: nowSec.toMaskString("dd.MM.yyyy HH:mm:ss") ?: nowSec.toString(),
            checklistId = checklist.id,
            checklist = checklist,
            unitId = unitId,
            nodeId = nodeId,
            createdAt = nowSec,
            status = ChecklistDocStatus.NEW,
            updatedAt = nowSec,
        )

        checklistDocDbRepository.insert(checklistDoc.toDbEntity())

        val repairDocToChecklistDoc = RepairDocToChecklistDoc(
            repairDocId = repairDocId,
            checklistDocId = checklistDoc.id,
            updatedAt = nowSec,
        )

        repairDocToChecklistDocDbRepository.insert(repairDocToChecklistDoc.toDbEntity())

        return checklistDoc
    }


    /**
     * Links whose checklistDoc relation is null are dropped. If none remain, new documents are
     * created as if no links existed; for example, two links that both lack data produce a fresh
     * set from the repair type's checklists.
     */
    private fun getExistingChecklistDocs(
        params: Params,
        repairDocToChecklistDocList: List<RepairDocToChecklistDocDbEntityWithData>
    ): Either<Failure, List<ChecklistDoc>> {
        val res = mutableListOf<ChecklistDoc>()

        repairDocToChecklistDocList.forEach {
            val checklistDocDbEntityWithData = it.checklistDoc
            if (checklistDocDbEntityWithData != null) {
                res.add(checklistDocDbEntityWithData.fromDbEntity())
            }
        }

        return if (res.isEmpty()) getNewChecklistDocs(params)
        else res.toRight()
    }
}
