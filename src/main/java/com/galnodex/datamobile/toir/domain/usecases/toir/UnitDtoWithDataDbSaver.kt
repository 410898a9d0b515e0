/*
 * Saves a unit from an accounting response, with its attribute values and barcodes, into the local
 * database repositories. run chooses between plain inserts and update-or-insert calls. Both
 * private paths turn the DTO and its child lists into entities keyed by the unit's id. They then
 * write the unit, its attribute values and its barcodes in that order. A null DTO or null id
 * returns success without calling any repository.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class UnitDtoWithDataDbSaver(
    private val unitDbRepository: UnitDbRepository,
    private val unitAttributeValueDbRepository: UnitAttributeValueDbRepository,
    private val unitBarcodeDbRepository: UnitBarcodeDbRepository,
) : SimpleUseCase {

    /**
     * forceInsert true sends every entity through insert, and false sends every entity through
     * updateOrInsert. The result is Right(None) or the first Failure met.
     */
    fun run(
        forceInsert: Boolean,
        unitDto: UnitAccountingResponseDto?
    ): Either<Failure, UseCase.None> {
        return if (forceInsert) {
            insertUnitDto(unitDto)
        } else {
            updateOrInsertUnitDto(unitDto)
        }
    }

    private fun insertUnitDto(
        unitDto: UnitAccountingResponseDto?
    ): Either<Failure, UseCase.None> {
        // let is inline, so the return inside it leaves insertUnitDto directly. The trailing elvis
        // therefore only applies when unitDto or its id is null.
        return unitDto?.id?.let { unitId ->
            val unitEntity = unitDto.toDbEntity()
            // Each child entity gets unitId so it links to the parent row. A null list stays null,
            // and its write step below counts as success without a repository call.
            val unitAttributeValues = unitDto.attributeValues?.map {
                it.toDbEntity(unitId)
            }
            val unitBarcodes = unitDto.barcodes?.map {
                it.toDbEntity(unitId)
            }

            // Each step runs only if the previous one succeeded; the first failure is passed on
            val unitResult = unitDbRepository.insert(unitEntity)
            // For example, if the unit insert returns Left, the attribute value and barcode
            // repositories are never called and that Left is returned.
            val attributeValuesResult: Either<Failure, UseCase.None> = when (unitResult) {
                is Either.Left -> Either.Left(unitResult.a)
                is Either.Right -> unitAttributeValues?.runBeforeLeft { unitAttributeValueEntity ->
                    unitAttributeValueDbRepository.insert(unitAttributeValueEntity)
                }?.map { UseCase.None } ?: UseCase.None.toRight()
            }
            // Barcodes are written only when the unit and the attribute value step both ended in
            // Right.
            val barcodesResult: Either<Failure, UseCase.None> = when (attributeValuesResult) {
                is Either.Left -> Either.Left(attributeValuesResult.a)
                is Either.Right -> unitBarcodes?.runBeforeLeft { unitBarcodeEntity ->
                    unitBarcodeDbRepository.insert(unitBarcodeEntity)
                }?.map { UseCase.None } ?: UseCase.None.toRight()
            }

            return barcodesResult.map { UseCase.None }

        } ?: UseCase.None.toRight()
    }

    /**
     * Follows the same steps and order as insertUnitDto, but calls updateOrInsert on each
     * repository instead of insert.
     */
    private fun updateOrInsertUnitDto(
        unitDto: UnitAccountingResponseDto?
    ): Either<Failure, UseCase.None> {
        return unitDto?.id?.let { unitId ->
            val unitEntity = unitDto.toDbEntity()
            val unitAttributeValues = unitDto.attributeValues?.map {
                it.toDbEntity(unitId)
            }
            val unitBarcodes = unitDto.barcodes?.map {
                it.toDbEntity(unitId)
            }
            // Each step runs only if the previous one succeeded; the first failure is passed on
            val unitResult = unitDbRepository.updateOrInsert(unitEntity)
            val attributeValuesResult: Either<Failure, UseCase.None> = when (unitResult) {
                is Either.Left -> Either.Left(unitResult.a)
                is Either.Right -> unitAttributeValues?.runBeforeLeft { unitAttributeValueEntity ->
                    unitAttributeValueDbRepository.updateOrInsert(unitAttributeValueEntity)
                }?.map { UseCase.None } ?: UseCase.None.toRight()
            }
            val barcodesResult: Either<Failure, UseCase.None> = when (attributeValuesResult) {
                is Either.Left -> Either.Left(attributeValuesResult.a)
                is Either.Right -> unitBarcodes?.runBeforeLeft { unitBarcodeEntity ->
                    unitBarcodeDbRepository.updateOrInsert(unitBarcodeEntity)
                }?.map { UseCase.None } ?: UseCase.None.toRight()
            }
            // This is a non-local return out of updateOrInsertUnitDto, so the elvis below never
            // sees this result.
            return barcodesResult.map { UseCase.None }
        } ?: UseCase.None.toRight()
    }
}
