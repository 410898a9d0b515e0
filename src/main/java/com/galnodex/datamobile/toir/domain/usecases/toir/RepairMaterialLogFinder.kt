/*
 * Looks up the stored material entry for one material within the repair log of a repair document.
 * It resolves the document, then its repair log, then queries the repository by the pair of
 * repair-log id and material id, and converts the stored row into a RepairMaterialLog. Each step
 * runs only if the one before succeeded.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class RepairMaterialLogFinder(
    private val repairDocFinder: RepairDocFinder,
    private val repairLogFromDocGetter: RepairLogFromDocGetter,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository
) : SimpleUseCase {

    fun run(repairDocId: String, material: Material): Either<Failure, RepairMaterialLog> {
        return when (val repairDocResult = repairDocFinder.run(repairDocId)) {
            is Either.Left -> Either.Left(repairDocResult.a)
            is Either.Right -> {
                val repairDoc = repairDocResult.b
                when (val repairLogResult = repairLogFromDocGetter.run(repairDoc)) {
                    is Either.Left -> Either.Left(repairLogResult.a)
                    is Either.Right -> {
                        val repairLog = repairLogResult.b
                        // A Left from the query passes through flatMap untouched. A null row, or a
                        // null result from fromDbEntity, becomes ItemNotFound, so callers can tell
                        // a missing entry apart from a database error.
                        repairMaterialLogDbRepository.getItemByRepairLogAndMaterial(
                            repairLog.id,
                            material.id
                        ).flatMap { logEntity ->
                            logEntity?.fromDbEntity()?.toRight() ?: Failure.LocalDb.ItemNotFound.toLeft()
                        }
                    }
                }
            }
        }
    }
}
