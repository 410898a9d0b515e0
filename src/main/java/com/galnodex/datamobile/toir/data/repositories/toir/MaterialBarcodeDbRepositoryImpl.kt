/*
 * Implements MaterialBarcodeDbRepository by sending each call to materialBarcodeDao() of
 * dmToirDatabase.activeDatabase(), looked up per call, inside handleRequest so outcomes arrive as
 * Either. Query methods return the DAO list as is, while write methods other than insert drop the
 * DAO result and return UseCase.None. This repository has no update method, so changes to existing
 * entries go through updateOrInsert.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class MaterialBarcodeDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) : BaseDbRepository(),
    MaterialBarcodeDbRepository {
    override fun insert(entity: MaterialBarcodeDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialBarcodeDao().insert(entity)
        }
    }

    override fun updateOrInsert(entity: MaterialBarcodeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO gets the whole entity and its return value is dropped, so callers learn only
            // success or Failure.
            dmToirDatabase.activeDatabase().materialBarcodeDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun getList(): Either<Failure, List<MaterialBarcodeDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialBarcodeDao().getList()
        }
    }

    override fun getListByValue(value: String): Either<Failure, List<MaterialBarcodeDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialBarcodeDao().getListByValue(value)
        }
    }

    override fun getListByMaterial(materialId: String): Either<Failure, List<MaterialBarcodeDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialBarcodeDao().getListByMaterial(materialId)
        }
    }

    override fun delete(entity: MaterialBarcodeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The row is identified by the materialId and value pair; no other field of entity is
            // sent to deleteByValue.
            dmToirDatabase.activeDatabase().materialBarcodeDao().deleteByValue(entity.materialId, entity.value)
            UseCase.None
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialBarcodeDao().deleteAll()
            UseCase.None
        }
    }


}
