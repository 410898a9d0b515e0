/*
 * Declares the storage contract for node barcodes, and every call reports its outcome as an Either
 * with a Failure on the left.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity

interface NodeBarcodeDbRepository {
    fun insert(entity: NodeBarcodeDbEntity): Either<Failure, Long>
    fun update(entity: NodeBarcodeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: NodeBarcodeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: NodeBarcodeDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<NodeBarcodeDbEntity>>
    fun getAllByNodeId(nodeId: String): Either<Failure, List<NodeBarcodeDbEntity>>
    fun getAllByValue(value: String): Either<Failure, List<NodeBarcodeDbEntity>>

    fun deleteAll(): Either<Failure, UseCase.None>

    /**
     * Checks one specific pairing of node and barcode value, the same two fields that delete in
     * the implementation passes on.
     */
    fun hasBarcode(nodeId: String, value: String): Either<Failure, Boolean>
}
