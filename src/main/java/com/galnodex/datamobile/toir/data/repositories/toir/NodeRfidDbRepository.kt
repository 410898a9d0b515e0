/*
 * Declares the storage contract for RFID values linked to nodes, where each operation returns
 * Either<Failure, T> and writes with no result return UseCase.None. Deletion picks a row by nodeId
 * together with value. updateExchangeStatus and getAllNeedUnload work with the exchange status of
 * rows.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity

interface NodeRfidDbRepository {
    fun insert(entity: NodeRfidDbEntity): Either<Failure, Long>
    fun update(entity: NodeRfidDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: NodeRfidDbEntity): Either<Failure, UseCase.None>
    fun delete(nodeId: String, value: String): Either<Failure, UseCase.None>
    fun updateExchangeStatus(entity: NodeRfidDbEntity): Either<Failure, UseCase.None>
    fun deleteAll(): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<NodeRfidDbEntity>>
    fun getAllByNodeId(nodeId: String): Either<Failure, List<NodeRfidDbEntity>>
    fun getAllByValue(value: String): Either<Failure, List<NodeRfidDbEntity>>
    fun getAllNeedUnload(): Either<Failure, List<NodeRfidDbEntity>>
    fun hasRfid(value: String): Either<Failure, Boolean>
}
