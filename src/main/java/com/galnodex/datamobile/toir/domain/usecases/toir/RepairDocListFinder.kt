/*
 * Lists repair documents for the last signed-in user, filtered by a list status and an optional
 * checklist log id. The user is looked up first. The filter status is then widened into a set of
 * document statuses, and the repository query runs with both. Each returned entity is converted,
 * preferring its log over its task. A failure at either the user step or the query step is
 * returned as is and stops the chain.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.entity.toir.fromLogDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.fromTaskDbEntity

class RepairDocListFinder(
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val repairDocDbRepository: RepairDocDbRepository,
) : SimpleUseCase {

    fun run(
        status: DocListFilterStatus,
        checklistLogId: String?
    ): Either<Failure, List<RepairDoc>> {
        // No query is made unless a signed user is found, and that user's id scopes the query.
        return when (val userResult = lastSignedUserFinder.run()) {
            is Either.Left -> userResult.a.toLeft()
            is Either.Right -> {
                val lastSignedUser = userResult.b
                // Entities that give neither a log doc nor a task doc are dropped by mapNotNull,
                // so the list can be shorter than the query result. For example, three entities
                // where one has neither part yield two docs.
                when (val docsResult = repairDocDbRepository.getListByStatusAndUserGroup(
                    getDocStatusesByDocListStatus(status),
                    checklistLogId,
                    lastSignedUser.id
                )) {
                    is Either.Left -> docsResult.a.toLeft()
                    is Either.Right -> docsResult.b.mapNotNull { log ->
                        convertRepairDocFromEntity(log)
                    }.toRight()
                }
            }
        }
    }

    /**
     * IN_WORK covers three statuses (NEW, VIEWED, IN_WORK), while UNLOADED and COMPLETED each map
     * to one. The when has no else branch, so a new filter value must be added here before the
     * code compiles.
     */
    private fun getDocStatusesByDocListStatus(status: DocListFilterStatus): List<RepairDocStatus> {
        return when (status) {
            DocListFilterStatus.IN_WORK -> listOf(
                RepairDocStatus.NEW,
                RepairDocStatus.VIEWED,
                RepairDocStatus.IN_WORK,
            )

            DocListFilterStatus.UNLOADED -> listOf(RepairDocStatus.UNLOADED)
            DocListFilterStatus.COMPLETED -> listOf(RepairDocStatus.COMPLETED)
        }
    }

    /**
     * Convert a repair doc entity to a RepairDoc object, preferring log data over task data.
     */
    private fun convertRepairDocFromEntity(docEntity: RepairDocDbEntityWithData): RepairDoc? {
        // If the log part is absent or converts to null, the task part is tried. Null is returned
        // when both give nothing, and the caller drops it.
        return docEntity.log?.fromLogDbEntity(
            docEntity.task != null,
            docEntity.checklistLogId
        ) ?: docEntity.task?.fromTaskDbEntity()
    }

}
