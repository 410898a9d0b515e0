/*
 * Saves one accounting repair type and its checklist links to the local database, with the caller
 * choosing plain insert or update-or-insert. Both paths convert the DTO to a db entity and write
 * it. Only if that write succeeds do they build one link row per checklist id and write each
 * through the link repository. A null DTO, a null converted entity, a null id or null checklist
 * ids each end in Right None, with fewer or no rows written.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class RepairTypeDtoWithDataDbSaver(
    private val repairTypeDbRepository: RepairTypeDbRepository,
    private val repairTypeToChecklistDbRepository: RepairTypeToChecklistDbRepository,
) : SimpleUseCase {

    fun run(
        forceInsert: Boolean,
        repairTypeDto: RepairTypeAccountingResponseDto?
    ): Either<Failure, UseCase.None> {
        // When forceInsert is true, insert is used for the repair type and every link; when false,
        // updateOrInsert is used for both, so saving an existing repair type again goes through
        // the update path.
        val either = if (forceInsert) {
            insertRepairTypeDto(repairTypeDto)
        } else {
            updateOrInsertRepairTypeDto(repairTypeDto)
        }
        return either
    }

    private fun insertRepairTypeDto(repairTypeDto: RepairTypeAccountingResponseDto?): Either<Failure, UseCase.None> {
        // Nothing is written if the DTO or its converted entity is null; the trailing elvis then
        // returns Right None.
        return repairTypeDto?.toDbEntity()?.let { entity ->
            repairTypeDbRepository.insert(entity).flatMap {
                // Links need the DTO id: with id 7 and checklistIds [3, 5], this builds two rows,
                // (7, 3) and (7, 5). A null id or a null list gives null, while an empty list
                // gives an empty list.
                val checklistToInsert = repairTypeDto.id?.let { id ->
                    repairTypeDto.checklistIds?.map {
                        RepairTypeToChecklistDbEntity().apply {
                            repairTypeId = id
                            checklistId = it
                        }
                    }
                }
                if (checklistToInsert != null) {
                    // If runBeforeLeft yields null, the elvis turns that into Right None;
                    // otherwise its result becomes the outcome of the flatMap.
                    checklistToInsert.runBeforeLeft { repairTypeToChecklist ->
                        repairTypeToChecklistDbRepository.insert(repairTypeToChecklist)
                    } ?: UseCase.None.toRight()
                } else {
                    UseCase.None.toRight()
                }
            }.map { UseCase.None }
        } ?: UseCase.None.toRight()
    }

    private fun updateOrInsertRepairTypeDto(repairTypeDto: RepairTypeAccountingResponseDto?): Either<Failure, UseCase.None> {
        return repairTypeDto?.toDbEntity()?.let { entity ->
            repairTypeDbRepository.updateOrInsert(entity).flatMap {
                // Builds the same link rows as the insert path, but they are written with
                // updateOrInsert.
                val checklistToUpdateIns = repairTypeDto.id?.let { id ->
                    repairTypeDto.checklistIds?.map {
                        RepairTypeToChecklistDbEntity().apply {
                            repairTypeId = id
                            checklistId = it
                        }
                    }
                }
                if (checklistToUpdateIns != null) {
                    checklistToUpdateIns.runBeforeLeft { repairTypeToChecklist ->
                        repairTypeToChecklistDbRepository.updateOrInsert(repairTypeToChecklist)
                    } ?: UseCase.None.toRight()
                } else {
                    UseCase.None.toRight()
                }
            }.map { UseCase.None }
        } ?: UseCase.None.toRight()
    }
}
