/*
 * Writes one defect type from an accounting response into the local database. forceInsert picks a
 * plain insert, and otherwise update-or-insert. A null DTO means there is no type to store, so it
 * returns success without touching the repository. A repository failure passes through unchanged,
 * and any success value is replaced by UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.DefectTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class DefectTypeDtoWithDataDbSaver(
    private val defectTypeDbRepository: DefectTypeDbRepository
) : SimpleUseCase {

    fun run(forceInsert: Boolean, defectTypeDto: DefectTypeAccountingResponseDto?)
            : Either<Failure, UseCase.None> {
        return if (forceInsert) insertDefectTypeDto(defectTypeDto)
        else updateOrInsertDefectTypeDto(defectTypeDto)
    }

    private fun insertDefectTypeDto(defectTypeDto: DefectTypeAccountingResponseDto?): Either<Failure, UseCase.None> {
        // The entity is built only for a non-null DTO; a null DTO falls through to the Right(None)
        // on the last line.
        return defectTypeDto?.toDbEntity()
            ?.let { defectTypeDbRepository.insert(it).map { UseCase.None } }
            ?: UseCase.None.toRight()
    }

    private fun updateOrInsertDefectTypeDto(defectTypeDto: DefectTypeAccountingResponseDto?): Either<Failure, UseCase.None> {
        // Behaves like insertDefectTypeDto but calls updateOrInsert, so an existing row with the
        // same key can be replaced instead of added.
        return defectTypeDto?.toDbEntity()
            ?.let { defectTypeDbRepository.updateOrInsert(it).map { UseCase.None } }
            ?: UseCase.None.toRight()
    }
}
