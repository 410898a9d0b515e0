/*
 * Node attribute repository that calls activeDatabase() on every request, takes that database's
 * node attribute DAO and runs one DAO call inside handleRequest, so every method returns an Either
 * of Failure or a value. Methods whose DAO result is not needed return UseCase.None.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class NodeAttributeDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), NodeAttributeDbRepository {

    override fun insert(entity: NodeAttributeDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().nodeAttributeDao().insert(entity) }
    }

    override fun update(entity: NodeAttributeDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Only id and name are given to the DAO, so this update does not carry any other field
            // of the entity.
            dmToirDatabase.activeDatabase().nodeAttributeDao().update(entity.id, entity.name)
        }
    }

    override fun updateOrInsert(entity: NodeAttributeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO decides between updating and inserting; whatever it returns is dropped in
            // favour of UseCase.None.
            dmToirDatabase.activeDatabase().nodeAttributeDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: NodeAttributeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Deletes by entity.id only; the rest of the entity is ignored.
            dmToirDatabase.activeDatabase().nodeAttributeDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<NodeAttributeDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().nodeAttributeDao().getAll() }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            // Clears all node attributes in a single DAO call and returns UseCase.None.
            dmToirDatabase.activeDatabase().nodeAttributeDao().deleteAll()
            UseCase.None
        }
    }
}
