/*
 * Loads one repair document by id from the database repository and converts it to a RepairDoc. A
 * repository failure is passed on unchanged. Any other case where no document can be built ends in
 * Failure.Feature.Repair.CantLoadDoc.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromLogDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.fromTaskDbEntity

class RepairDocFinder(
    private val repairDocDbRepository: RepairDocDbRepository,
) : SimpleUseCase {

    fun run(docId: String): Either<Failure, RepairDoc> {
        return getDocById(docId)
    }

    /**
     * A null entity gives CantLoadDoc, and so does an entity whose log and task parts both give no
     * doc. A doc built from the log is returned before the task part is looked at.
     */
    private fun getDocById(docId: String): Either<Failure, RepairDoc> {
        return when (val result = repairDocDbRepository.getDocById(docId)) {
            is Either.Left -> result.a.toLeft()
            is Either.Right -> {
                val docDbEntity = result.b ?: return Failure.Feature.Repair.CantLoadDoc.toLeft()
                // Log data takes precedence over task data
                docDbEntity.log?.fromLogDbEntity(
                    docDbEntity.task != null,
                )?.let {
                    return it.toRight()
                }

                docDbEntity.task?.fromTaskDbEntity()?.let {
                    return it.toRight()
                }

                Failure.Feature.Repair.CantLoadDoc.toLeft()
            }
        }
    }

}
