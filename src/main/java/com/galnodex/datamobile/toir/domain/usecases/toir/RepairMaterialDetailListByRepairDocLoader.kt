/*
 * Builds the material detail list for one repair document by pairing the materials its repair type
 * requires with the material logs recorded under its repair log. The document comes from
 * RepairDocFinder and the logs from the material log repository. A failure from either, or a
 * required material without its material object, ends the load. Required materials come first in
 * their own order, each with its matched log or null, followed by unmatched logs with a null
 * material.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class RepairMaterialDetailListByRepairDocLoader(
    private val repairDocFinder: RepairDocFinder,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
) :
    SimpleUseCase {

    fun run(repairDocId: String): Either<Failure, List<RepairMaterialDetail>> {
        return when (val result = repairDocFinder.run(repairDocId)) {
            is Either.Left -> result.a.toLeft()
            is Either.Right -> {
                val repairDoc = result.b
                // A missing repair type counts as no required materials. all on an empty list is
                // true, so the check passes and only leftover logs are returned.
                val materialList = repairDoc.repairType?.materials ?: listOf()
                val isMaterialsValid = materialList.all { m -> m.material != null }
                if (!isMaterialsValid) {
                    return Failure.Feature.Repair.MaterialsRequiredToGetMaterialDetail.toLeft()
                }
                // Logs left after matching required materials are reported as redundant
                val actualMaterialLogList =
                    (repairDoc.repairLogId?.let { logId ->
                        when (val logs = getSelectedMaterialList(logId)) {
                            is Either.Left -> return logs.a.toLeft()
                            is Either.Right -> logs.b
                        }
                    } ?: listOf()).toMutableList()
                // With no repairLogId the log list is empty and every required material gets a
                // null log. A failed log lookup fails the whole load.
                val resultList = mutableListOf<RepairMaterialDetail>()
                // Each material takes the first log with the same materialId and removes it from
                // the working list, so each log is matched at most once. For example, required
                // materials A and B with logs B1, C and B2 give (A, null), (B, B1), (null, C),
                // (null, B2).
                val requiredMaterialDetailList = materialList.map { m ->
                    val mLog =
                        actualMaterialLogList
                            .find { log -> log.materialId == m.materialId }?.also { mLog ->
                                actualMaterialLogList.remove(mLog)
                            }
                    RepairMaterialDetail(m, mLog)
                }
                resultList.addAll(requiredMaterialDetailList)
                val redundantDetailList = actualMaterialLogList.map { log ->
                    RepairMaterialDetail(null, log)
                }
                resultList.addAll(redundantDetailList)
                resultList.toRight()
            }
        }
    }

    /**
     * Converts each stored material log to its model, and a repository failure is passed on as is.
     */
    private fun getSelectedMaterialList(repairLogId: String): Either<Failure, List<RepairMaterialLog>> {
        return repairMaterialLogDbRepository.getAllByRepairLogId(repairLogId)
            .map { list -> list.map { it.fromDbEntity() } }
    }

}
