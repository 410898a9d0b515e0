/*
 * Declares the operations on stored unit barcodes: single-row writes, whole-table reads and wipes,
 * lookups by unit id or by barcode value, and a check for one unit and value pair. Every result is
 * an Either<Failure, ...>.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntityWithData

/**
 * Репозиторий для работы с локальной базой данных ШК объектов.
 */
interface UnitBarcodeDbRepository {
    fun insert(entity: UnitBarcodeDbEntity): Either<Failure, Long>
    fun update(entity: UnitBarcodeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: UnitBarcodeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: UnitBarcodeDbEntity): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<UnitBarcodeDbEntityWithData>>
    fun getAllByUnitId(unitId: String): Either<Failure, List<UnitBarcodeDbEntityWithData>>
    /**
     * Matches on the barcode value alone, so the list can hold entries for several units.
     */
    fun getAllByValue(value: String): Either<Failure, List<UnitBarcodeDbEntityWithData>>
    fun deleteAll(): Either<Failure, UseCase.None>
    /**
     * Takes both unitId and value, unlike getAllByValue, which searches by value alone.
     */
    fun hasBarcode(unitId: String, value: String): Either<Failure, Boolean>
}
