/*
 * Backs NodeBarcodeDbRepository with the node barcode DAO of whichever database activeDatabase()
 * returns at call time, and each method is a single DAO call passed through handleRequest. The
 * mutations that return UseCase.None drop whatever the DAO returns, while insert, update, the
 * queries and hasBarcode pass the DAO value through as the success side.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class NodeBarcodeDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), NodeBarcodeDbRepository {

    override fun insert(entity: NodeBarcodeDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().insert(entity)
    }

    override fun update(entity: NodeBarcodeDbEntity): Either<Failure, Int> = handleRequest {
        // Unlike the attribute value repository, the whole entity goes to the DAO instead of
        // selected fields.
        dmToirDatabase.activeDatabase().nodeBarcodeDao().update(entity)
    }

    override fun updateOrInsert(entity: NodeBarcodeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().updateOrInsert(entity)
        UseCase.None
    }

    override fun delete(entity: NodeBarcodeDbEntity): Either<Failure, UseCase.None> = handleRequest {
        // Only nodeId and value are taken from entity; they are the pair that deleteByValue
        // receives to find the row.
        dmToirDatabase.activeDatabase().nodeBarcodeDao().deleteByValue(entity.nodeId, entity.value)
        UseCase.None
    }

    override fun getAll(): Either<Failure, List<NodeBarcodeDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().getAll()
    }

    override fun getAllByNodeId(nodeId: String): Either<Failure, List<NodeBarcodeDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().getAllByNodeId(nodeId)
    }

    /**
     * Looks up by barcode value alone, so the returned list may hold rows for several nodes.
     */
    override fun getAllByValue(value: String): Either<Failure, List<NodeBarcodeDbEntity>> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().getAllByValue(value)
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().deleteAll()
        UseCase.None
    }

    override fun hasBarcode(nodeId: String, value: String): Either<Failure, Boolean> = handleRequest {
        dmToirDatabase.activeDatabase().nodeBarcodeDao().hasBarcode(nodeId, value)
    }
}
