/*
 * Provides access to the node table by passing each call to the node DAO of the database that
 * dmToirDatabase.activeDatabase() returns at the moment of the call. Lookup and write methods run
 * inside handleRequest from BaseDbRepository and return Either<Failure, T>. DAO calls that give no
 * useful value are mapped to UseCase.None. Paged and counted lookups first build SQL text with the
 * SelectNodePagedList*Query classes and hand it to Room as a SimpleSQLiteQuery. The count methods
 * wrap the same builders as the paged ones, without limit and offset, so a total covers the same
 * filter the pages read. The PagingSource getters return the source directly, not inside Either.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.nodeDbRepository.SelectNodePagedListByRfidFilterQuery
import com.galnodex.datamobile.toir.data.db.sql.nodeDbRepository.SelectNodePagedListByUnitQuery
import com.galnodex.datamobile.toir.data.db.sql.nodeDbRepository.SelectNodePagedListQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

/**
 * Keeps no state beyond the database handle, so no rows or queries are cached between calls.
 */
class NodeDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), NodeDbRepository {

    override fun insert(entity: NodeDbEntity): Either<Failure, Long> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().insert(entity)
        }
    }

    override fun update(entity: NodeDbEntity): Either<Failure, Int> {
        return handleRequest {
            // Only id, name, unitId and classId reach the DAO, so any other field of entity is not
            // written by this method.
            dmToirDatabase.activeDatabase().nodeDao()
                .update(entity.id, entity.name, entity.unitId, entity.classId)
        }
    }

    override fun updateOrInsert(entity: NodeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO result is dropped and replaced with UseCase.None, so callers only learn
            // about success or Failure.
            dmToirDatabase.activeDatabase().nodeDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: NodeDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only the id is passed, so the row to delete is chosen by key and not by comparing
            // the whole entity.
            dmToirDatabase.activeDatabase().nodeDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<NodeDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getAll()
        }
    }

    override fun getAllByIds(ids: List<String>): Either<Failure, List<NodeDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getAllByIds(ids)
        }
    }

    override fun getAllByUnitId(unitId: String): Either<Failure, List<NodeDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getAllByUnitId(unitId)
        }
    }

    override fun getAllByBarcode(barcode: String): Either<Failure, List<NodeDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getAllByBarcode(barcode)
        }
    }

    override fun getPagedList(
        searchText: String?,
        limit: Int,
        offset: Int,
    ): Either<Failure, List<NodeDbEntityWithData>> {
        // The SQL text is built before handleRequest, so only the DAO call runs inside it. Limit
        // and offset go into the query text itself: for example, limit 20 with offset 40 asks for
        // the third page of 20 rows.
        val query = SelectNodePagedListQuery(searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .nodeDao()
                .getPagedList(SimpleSQLiteQuery(query))
        }
    }

    override fun getPagedListByUnit(
        unitId: String,
        searchText: String?,
        limit: Int,
        offset: Int,
    ): Either<Failure, List<NodeDbEntityWithData>> {
        // This works like getPagedList, but the unit id is added to the filter in the generated
        // SQL.
        val query = SelectNodePagedListByUnitQuery(unitId, searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .nodeDao()
                .getPagedListByUnit(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCount(searchText: String?): Either<Failure, Int> {
        // The unpaged builder, with no limit or offset, is wrapped in CountItemsSql. The total is
        // therefore counted over the same search filter that getPagedList pages through for the
        // same searchText.
        val query = CountItemsSql(SelectNodePagedListQuery(searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getTotalCount(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCountByUnit(unitId: String, searchText: String?): Either<Failure, Int> {
        // This count matches getPagedListByUnit when it is given the same unitId and searchText.
        val query = CountItemsSql(SelectNodePagedListByUnitQuery(unitId, searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .nodeDao()
                .getTotalCountByUnit(SimpleSQLiteQuery(query))
        }
    }

    /**
     * The DAO's PagingSource is returned as it is, outside handleRequest, so nothing here is
     * turned into a Failure value. The Paging library then drives loading and page sizes.
     */
    override fun getPagingSource(searchText: String?): PagingSource<Int, NodeDbEntityWithData> {
        val query = SelectNodePagedListQuery(searchText)
        return dmToirDatabase.activeDatabase()
            .nodeDao()
            .getPagingSource(SimpleSQLiteQuery(query.query))
    }

    override fun getPagingSourceByUnit(
        unitId: String,
        searchText: String?
    ): PagingSource<Int, NodeDbEntityWithData> {
        val query = SelectNodePagedListByUnitQuery(unitId, searchText)
        return dmToirDatabase.activeDatabase()
            .nodeDao()
            .getPagingSourceByUnit(SimpleSQLiteQuery(query.query))
    }

    override fun getPagingSourceByRfidFilter(
        rfidFilter: NodeRfidFilter,
        searchText: String?
    ): PagingSource<Int, NodeDbEntityWithData> {
        // The RFID filter is applied in the generated SQL, together with the search text.
        val query = SelectNodePagedListByRfidFilterQuery(rfidFilter, searchText)
        return dmToirDatabase.activeDatabase()
            .nodeDao()
            .getPagingSourceByRfidFilter(SimpleSQLiteQuery(query.query))
    }

    override fun getItemById(id: String): Either<Failure, NodeDbEntityWithData> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().getItemById(id)
        }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().nodeDao().deleteAll()
            UseCase.None
        }
    }

    override fun hasByUnitId(unitId: String): Either<Failure, Boolean> {
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .nodeDao()
                .hasByUnitId(unitId)
        }
    }

    /**
     * The nullable result type lets a missing pairing of unit and node be reported as a null value
     * inside the Either.
     */
    override fun getItemByUnitIdNodeId(
        unitId: String,
        nodeId: String
    ): Either<Failure, NodeDbEntityWithData?> {
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .nodeDao()
                .getItemByUnitIdNodeId(unitId, nodeId)
        }
    }
}
