/*
 * Implements the barcode repository by forwarding each call to the barcode DAO of the database
 * that activeDatabase() returns at call time. Each call is wrapped in handleRequest, so callers
 * receive an Either<Failure, ...>. No DAO is cached, so each call follows the currently active
 * database. Unlike the attribute-value repository, update and delete hand the whole entity to the
 * DAO rather than selected fields, so how the row is matched is decided by the DAO.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

/**
 * Реализация [UnitBarcodeDbRepository].
 */
class UnitBarcodeDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), UnitBarcodeDbRepository {

    override fun insert(entity: UnitBarcodeDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().unitBarcodeDao().insert(entity)
    }

    override fun update(entity: UnitBarcodeDbEntity): Either<Failure, Int> = handleRequest {
        dmToirDatabase.activeDatabase().unitBarcodeDao().update(entity)
    }

    /**
     * The DAO result is replaced by UseCase.None, so callers can't tell an update from an insert.
     */
    override fun updateOrInsert(entity: UnitBarcodeDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitBarcodeDao().updateOrInsert(entity)
            UseCase.None
        }

    override fun delete(entity: UnitBarcodeDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitBarcodeDao().delete(entity)
            UseCase.None
        }

    override fun getAll(): Either<Failure, List<UnitBarcodeDbEntityWithData>> = handleRequest {
        dmToirDatabase.activeDatabase().unitBarcodeDao().getAll()
    }

    /**
     * No check for an empty result is made here, so whatever list the DAO returns for an unknown
     * unitId is passed on as is.
     */
    override fun getAllByUnitId(unitId: String): Either<Failure, List<UnitBarcodeDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitBarcodeDao().getAllByUnitId(unitId)
        }

    override fun getAllByValue(value: String): Either<Failure, List<UnitBarcodeDbEntityWithData>> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitBarcodeDao().getAllByValue(value)
        }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().unitBarcodeDao().deleteAll()
        UseCase.None
    }

    /**
     * The Boolean comes straight from the DAO; this method adds only the Either wrapping.
     */
    override fun hasBarcode(unitId: String, value: String): Either<Failure, Boolean> = handleRequest {
        dmToirDatabase.activeDatabase().unitBarcodeDao().hasBarcode(unitId, value)
    }
}
