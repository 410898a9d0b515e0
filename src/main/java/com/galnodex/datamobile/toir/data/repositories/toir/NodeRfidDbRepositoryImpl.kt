/*
 * Implements NodeRfidDbRepository by passing each call to the nodeRfid DAO of the database that
 * activeDatabase() returns at call time. Each call runs inside handleRequest, so results arrive as
 * Either<Failure, T>, and writes that give nothing back are mapped to UseCase.None. Exchange state
 * moves through two methods: updateExchangeStatus stores a status, and getAllNeedUnload reads back
 * the rows whose status is ExchangeStatus.FINISHED.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

class NodeRfidDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), NodeRfidDbRepository {

    override fun insert(entity: NodeRfidDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().insert(entity)
        }
    }

    override fun update(entity: NodeRfidDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Only nodeId and value reach the DAO, so other fields of entity, such as
            // exchangeStatus, are left to updateExchangeStatus.
            dmToirDatabase.activeDatabase().nodeRfidDao().update(entity.nodeId, entity.value)
        }
    }

    override fun updateOrInsert(entity: NodeRfidDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(nodeId: String, value: String): Either<Failure, UseCase.None> {
        return handleRequest {
            // The pair of nodeId and value chooses what is deleted, which matches the two keys in
            // the interface signature.
            dmToirDatabase.activeDatabase().nodeRfidDao().delete(nodeId, value)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<NodeRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().getAll()
        }
    }

    override fun getAllByNodeId(nodeId: String): Either<Failure, List<NodeRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().getAllByNodeId(nodeId)
        }
    }

    override fun getAllByValue(value: String): Either<Failure, List<NodeRfidDbEntity>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().getAllByValue(value)
        }
    }

    override fun getAllNeedUnload(): Either<Failure, List<NodeRfidDbEntity>> {
        return handleRequest {
            // A row counts as needing unload only when its exchange status equals FINISHED; rows
            // with any other status are left out.
            dmToirDatabase.activeDatabase().nodeRfidDao()
                .getAllByExchangeStatus(ExchangeStatus.FINISHED)
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeRfidDao().deleteAll()
            UseCase.None
        }
    }

    override fun updateExchangeStatus(entity: NodeRfidDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.nodeId and entity.exchangeStatus are passed, so the value field plays no
            // part in choosing which rows change.
            dmToirDatabase.activeDatabase()
                .nodeRfidDao()
                .updateExchangeStatus(entity.nodeId, entity.exchangeStatus)
            UseCase.None
        }
    }

    override fun hasRfid(value: String): Either<Failure, Boolean> {
        return handleRequest {
            // The check is made by value alone, with no node id given, so it answers whether the
            // value exists for any node.
            dmToirDatabase.activeDatabase()
                .nodeRfidDao()
                .hasRfid(value)
        }
    }
}
