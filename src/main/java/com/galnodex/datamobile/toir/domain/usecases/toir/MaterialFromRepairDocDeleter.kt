/*
 * Deletes the material log entries of a repair document. It finds the document by id, gets its
 * repair log, and deletes material rows by that log's id. The first failure in this chain is
 * returned as Left and stops the later steps.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository

class MaterialFromRepairDocDeleter(
    private val repairDocFinder: RepairDocFinder,
    private val repairLogFromDocGetter: RepairLogFromDocGetter,
    private val repairMaterialLogDbRepository: RepairMaterialLogDbRepository,
) :
    SimpleUseCase {

    fun run(repairDocId: String): Either<Failure, UseCase.None> {
        // A failed document lookup skips both the log getter and the delete.
        return when (val repairDoc = repairDocFinder.run(repairDocId)) {
            is Either.Left -> Either.Left(repairDoc.a)
            is Either.Right -> when (val repairLog = repairLogFromDocGetter.run(repairDoc.b)) {
                is Either.Left -> Either.Left(repairLog.a)
                is Either.Right -> repairMaterialLogDbRepository.deleteByRepairLogId(repairLog.b.id)
            }
        }
    }
}
