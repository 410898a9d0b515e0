/*
 * Contract for node attribute records: single-record insert, update, upsert and delete plus
 * read-all and delete-all, each answering with an Either of Failure or a value, with no search or
 * paging reads.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity

interface NodeAttributeDbRepository {

    fun insert(entity: NodeAttributeDbEntity): Either<Failure, Long>

    /**
     * update reports an Int from the store, while insert gives a Long and the other writes only
     * UseCase.None.
     */
    fun update(entity: NodeAttributeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: NodeAttributeDbEntity): Either<Failure, UseCase.None>

    fun delete(entity: NodeAttributeDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<NodeAttributeDbEntity>>
    fun deleteAll(): Either<Failure, UseCase.None>
}
