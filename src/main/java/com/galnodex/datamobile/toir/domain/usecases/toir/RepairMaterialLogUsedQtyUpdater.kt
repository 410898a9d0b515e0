/*
 * Saves the quantity of a material actually used on a repair document. It branches on the same
 * RepairMaterialDetail cases as the selected-quantity updater, and it persists through
 * updateOrInsert. One call therefore covers both the first save for a required material and later
 * changes to an existing entry, while a detail with neither ends in a failure without touching
 * storage.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairMaterialLogUsedQtyUpdater(
    private val repairDocFinder: RepairDocFinder,
    private val repairLogFromDocGetter: RepairLogFromDocGetter,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository
) : SimpleUseCase {

    fun run(
        repairDocId: String,
        materialDetail: RepairMaterialDetail,
        usedQty: Float
    ): Either<Failure, UseCase.None> {
        // This mirrors the selected-quantity updater. An existing entry is copied with only
        // qty changed, keeping selectedQty and createdAt.
        return if (materialDetail.selectedMaterial != null) {
            val log = materialDetail.selectedMaterial.copy(qty = usedQty)
            repairMaterialLogDbRepository.updateOrInsert(log.toDbEntity())
        } else if (materialDetail.requiredMaterial != null) {
            // Any failure resolving the document or its repair log is returned before anything is
            // written.
            when (val repairDocResult = repairDocFinder.run(repairDocId)) {
                is Either.Left -> Either.Left(repairDocResult.a)
                is Either.Right -> {
                    val repairDoc = repairDocResult.b
                    when (val repairLogResult = repairLogFromDocGetter.run(repairDoc)) {
                        is Either.Left -> Either.Left(repairLogResult.a)
                        is Either.Right -> {
                            val repairLog = repairLogResult.b
                            // Here selectedQty starts at 0, not the 1 that
                            // RepairMaterialLogCreator uses. Recording usedQty 4 for a required
                            // material with no entry saves selectedQty 0 and qty 4.
                            val log = RepairMaterialLog(
                                repairLogId = repairLog.id,
                                repairLog = repairLog,
                                materialId = materialDetail.requiredMaterial.materialId,
                                material = materialDetail.requiredMaterial.material,
                                selectedQty = 0f,
                                qty = usedQty,
                                createdAt = timestampInSeconds()
                            )
                            repairMaterialLogDbRepository.updateOrInsert(log.toDbEntity())
                        }
                    }
                }
            }
        } else {
            // With neither an existing entry nor a required material, there is nothing to attach
            // the quantity to.
            toLeft(Failure.Feature.Repair.MaterialDetailNotFound)
        }
    }
}
