/*
 * Builds a new material entry for the repair log of a given repair document, in memory only. It
 * looks up the document, gets its repair log, and wraps that log and the material into a
 * RepairMaterialLog without writing anything to a repository.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairMaterialLogCreator(
    private val repairDocFinder: RepairDocFinder,
    private val repairLogFromDocGetter: RepairLogFromDocGetter
) : SimpleUseCase {

    /**
     * A Left from either lookup is returned unchanged. On success the entry starts with
     * selectedQty 1, qty 0 and createdAt set to the current time in seconds.
     */
    fun run(repairDocId: String, material: Material): Either<Failure, RepairMaterialLog> {
        return when (val repairDocResult = repairDocFinder.run(repairDocId)) {
            is Either.Left -> Either.Left(repairDocResult.a)
            is Either.Right -> {
                val repairDoc = repairDocResult.b
                repairLogFromDocGetter.run(repairDoc).map {
                    RepairMaterialLog(
                        repairLogId = it.id,
                        repairLog = it,
                        materialId = material.id,
                        material = material,
                        selectedQty = 1f,
                        qty = 0f,
                        createdAt = timestampInSeconds()
                    )
                }
            }
        }
    }
}
