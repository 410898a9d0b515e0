/*
 * Saves the quantity a user picked for a material on a repair document. A RepairMaterialDetail
 * carries an existing entry, a required material, or neither. An existing entry is copied and
 * saved. A required material first needs the document and its repair log resolved so a fresh entry
 * can point at them. Neither case yields a failure. Both saving paths go through updateOrInsert,
 * so the same call serves the first save and later edits.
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

class RepairMaterialLogSelectedQtyUpdater(
    private val repairDocFinder: RepairDocFinder,
    private val repairLogFromDocGetter: RepairLogFromDocGetter,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository
) : SimpleUseCase {

    fun run(
        repairDocId: String,
        materialDetail: RepairMaterialDetail,
        selectedQty: Float
    ): Either<Failure, UseCase.None> {
        // An existing entry wins over the required material, so an edit keeps its ids, qty and
        // createdAt and changes only selectedQty.
        return if (materialDetail.selectedMaterial != null) {
            val log = materialDetail.selectedMaterial.copy(selectedQty = selectedQty)
            repairMaterialLogDbRepository.updateOrInsert(log.toDbEntity())
        } else if (materialDetail.requiredMaterial != null) {
            // Document or log lookup failures are returned as they are, and nothing is written.
            when (val repairDocResult = repairDocFinder.run(repairDocId)) {
                is Either.Left -> Either.Left(repairDocResult.a)
                is Either.Right -> {
                    val repairDoc = repairDocResult.b
                    when (val repairLogResult = repairLogFromDocGetter.run(repairDoc)) {
                        is Either.Left -> Either.Left(repairLogResult.a)
                        is Either.Right -> {
                            val repairLog = repairLogResult.b
                            // A new entry records only the selection: a selectedQty of 2.5 is
                            // saved as selectedQty 2.5, qty 0, with createdAt set to now in
                            // seconds.
                            val log = RepairMaterialLog(
                                repairLogId = repairLog.id,
                                repairLog = repairLog,
                                materialId = materialDetail.requiredMaterial.materialId,
                                material = materialDetail.requiredMaterial.material,
                                selectedQty = selectedQty,
                                qty = 0f,
                                createdAt = timestampInSeconds()
                            )
                            repairMaterialLogDbRepository.updateOrInsert(log.toDbEntity())
                        }
                    }
                }
            }
        } else {
            // Reached only when the detail holds neither an existing entry nor a required
            // material.
            toLeft(Failure.Feature.Repair.MaterialDetailNotFound)
        }
    }
}
