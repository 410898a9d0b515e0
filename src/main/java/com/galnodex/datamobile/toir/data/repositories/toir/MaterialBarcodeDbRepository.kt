/*
 * Declares storage operations for material barcode entities, each returning Either with Failure on
 * the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity

interface MaterialBarcodeDbRepository {
    fun insert(entity: MaterialBarcodeDbEntity): Either<Failure, Long>
    fun updateOrInsert(entity: MaterialBarcodeDbEntity): Either<Failure, UseCase.None>
    fun getList(): Either<Failure, List<MaterialBarcodeDbEntity>>
    /**
     * Both lookups return lists rather than a single entity, so a value or a materialId may match
     * several rows or none.
     */
    fun getListByValue(value: String): Either<Failure, List<MaterialBarcodeDbEntity>>
    fun getListByMaterial(materialId: String): Either<Failure, List<MaterialBarcodeDbEntity>>
    /**
     * There is no id-based delete; MaterialBarcodeDbRepositoryImpl identifies the row by
     * materialId and value.
     */
    fun delete(entity: MaterialBarcodeDbEntity): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
}
