/*
 * Reads and writes unit records in whichever Room database dmToirDatabase reports as active,
 * fetching unitDao() from activeDatabase() anew on each call, so a database switch takes effect on
 * the next request. Every method except the three paging-source methods runs its DAO call inside
 * handleRequest, which turns the result into the Either of Failure or value that callers receive.
 * Searches and paged lists are built as SQL text by query builder classes and passed to the DAO as
 * a SimpleSQLiteQuery. Count methods wrap the same builder in CountItemsSql, so a total uses the
 * same filter as the list it belongs to. The class holds no state beyond the database reference.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.unitDbRepository.SelectUnitPagedListByGroupQuery
import com.galnodex.datamobile.toir.data.db.sql.unitDbRepository.SelectUnitPagedListByRfidFilterQuery
import com.galnodex.datamobile.toir.data.db.sql.unitDbRepository.SelectUnitPagedListQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter

class UnitDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), UnitDbRepository {
    override fun insert(entity: UnitDbEntity): Either<Failure, Long> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitDao().insert(entity)
        }

    override fun update(entity: UnitDbEntity): Either<Failure, Int> =
        handleRequest {
            // Only id, name, groupId and classId are passed to the DAO, so any other field of
            // entity is not written by this call; the Int is whatever the DAO returns.
            dmToirDatabase.activeDatabase().unitDao()
                .update(entity.id, entity.name, entity.groupId, entity.classId)
        }

    override fun updateOrInsert(entity: UnitDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            // The DAO's own result is dropped, and UseCase.None stands as the success value, the
            // same pattern used by delete and deleteAll.
            dmToirDatabase.activeDatabase().unitDao().updateOrInsert(entity)
            UseCase.None
        }

    override fun delete(entity: UnitDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            // Only entity.id selects the row to remove; the other fields of entity play no part.
            dmToirDatabase.activeDatabase().unitDao().delete(entity.id)
            UseCase.None
        }

    override fun getItemById(id: String): Either<Failure, UnitDbEntityWithData> =
        handleRequest { dmToirDatabase.activeDatabase().unitDao().getItemById(id) }

    override fun getAll(): Either<Failure, List<UnitDbEntityWithData>> =
        handleRequest { dmToirDatabase.activeDatabase().unitDao().getAll() }

    override fun getAllByIds(ids: List<String>): Either<Failure, List<UnitDbEntityWithData>> =
        handleRequest { dmToirDatabase.activeDatabase().unitDao().getAllByIds(ids) }

    override fun deleteAll(): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitDao().deleteAll()
            UseCase.None
        }

    override fun getAllByGroup(groupId: String): Either<Failure, List<UnitDbEntityWithData>> =
        handleRequest { dmToirDatabase.activeDatabase().unitDao().getAllByGroup(groupId) }

    override fun getAllByBarcode(barcode: String): Either<Failure, List<UnitDbEntityWithData>> =
        handleRequest { dmToirDatabase.activeDatabase().unitDao().getAllByBarcode(barcode) }

    override fun getPagedList(
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<UnitDbEntityWithData>> {
        // The SQL text, with searchText, limit and offset already in it, is built before
        // handleRequest runs; only the DAO call happens inside the block.
        val query = SelectUnitPagedListQuery(searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitDao().getPagedList(SimpleSQLiteQuery(query))
        }
    }

    override fun getPagedListByGroup(
        groupId: String,
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<UnitDbEntityWithData>> {
        // Same as getPagedList, with groupId added to the builder, so the page covers only units
        // of that group.
        val query = SelectUnitPagedListByGroupQuery(groupId, searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitDao().getPagedListByGroup(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCount(searchText: String?): Either<Failure, Int> {
        // The select is built without limit or offset and then wrapped by CountItemsSql, so the
        // total covers every row that matches searchText, not just one page.
        val query = CountItemsSql(SelectUnitPagedListQuery(searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitDao().getTotalCount(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCountByGroup(groupId: String, searchText: String?): Either<Failure, Int> {
        // Built the same way as getTotalCount, with groupId added, so the count matches the rows
        // that getPagedListByGroup pages through.
        val query = CountItemsSql(SelectUnitPagedListByGroupQuery(groupId, searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitDao().getTotalCountByGroup(SimpleSQLiteQuery(query))
        }
    }

    override fun getPagingSource(searchText: String?): PagingSource<Int, UnitDbEntityWithData> {
        // The PagingSource is returned directly, not wrapped in an Either; the select carries no
        // limit or offset, and paging is left to the returned source.
        val query = SelectUnitPagedListQuery(searchText).query
        return dmToirDatabase.activeDatabase().unitDao().getPagingSource(SimpleSQLiteQuery(query))
    }

    override fun getPagingSourceByGroup(
        groupId: String,
        searchText: String?
    ): PagingSource<Int, UnitDbEntityWithData> {
        val query = SelectUnitPagedListByGroupQuery(groupId, searchText).query
        return dmToirDatabase.activeDatabase().unitDao().getPagingSourceByGroup(SimpleSQLiteQuery(query))
    }

    override fun getPagingSourceByRfidFilter(
        rfidFilter: UnitRfidFilter,
        searchText: String?
    ): PagingSource<Int, UnitDbEntityWithData> {
        // Works like the other paging-source methods, except that rfidFilter and searchText
        // together choose the rows.
        val query = SelectUnitPagedListByRfidFilterQuery(rfidFilter, searchText).query
        return dmToirDatabase.activeDatabase().unitDao().getPagingSourceByRfidFilter(SimpleSQLiteQuery(query))
    }
}
