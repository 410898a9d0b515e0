/*
 * Adapts the node attribute value DAO of the currently active database to the
 * NodeAttributeValueDbRepository contract, passing each DAO call through handleRequest so callers
 * get an Either instead of a raw result. The database is looked up through activeDatabase() on
 * every call and never kept in a field, so a change of active database takes effect on the next
 * call.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class NodeAttributeValueDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase) :
    BaseDbRepository(), NodeAttributeValueDbRepository {

    override fun insert(entity: NodeAttributeValueDbEntity): Either<Failure, Long> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao().insert(entity)
    }

    /**
     * Only nodeId, attributeId and value reach the DAO, so the pair of ids picks the row and every
     * other field of entity is ignored.
     */
    override fun update(entity: NodeAttributeValueDbEntity): Either<Failure, Int> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao()
            .update(entity.nodeId, entity.attributeId, entity.value)
    }

    override fun updateOrInsert(entity: NodeAttributeValueDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao().updateOrInsert(entity)
        UseCase.None
    }

    /**
     * As with update, only the nodeId and attributeId pair is sent, and the DAO's own result is
     * dropped in favour of UseCase.None.
     */
    override fun delete(entity: NodeAttributeValueDbEntity): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao()
            .delete(entity.nodeId, entity.attributeId)
        UseCase.None
    }

    override fun getAll(): Either<Failure, List<NodeAttributeValueDbEntityWithData>> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao().getAll()
    }

    override fun deleteAll(): Either<Failure, UseCase.None> = handleRequest {
        dmToirDatabase.activeDatabase().nodeAttributeValueDao().deleteAll()
        UseCase.None
    }
}
