/*
 * Contract for node attribute value records: single-record writes, delete-all and a full read,
 * each reporting through an Either of Failure or a value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntityWithData

interface NodeAttributeValueDbRepository {
    fun insert(entity: NodeAttributeValueDbEntity): Either<Failure, Long>

    fun update(entity: NodeAttributeValueDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: NodeAttributeValueDbEntity): Either<Failure, UseCase.None>

    fun delete(entity: NodeAttributeValueDbEntity): Either<Failure, UseCase.None>

    fun deleteAll(): Either<Failure, UseCase.None>

    /**
     * Reads return NodeAttributeValueDbEntityWithData rather than the plain
     * NodeAttributeValueDbEntity the writes accept, so reading back does not yield the type that
     * was inserted.
     */
    fun getAll(): Either<Failure, List<NodeAttributeValueDbEntityWithData>>
}
