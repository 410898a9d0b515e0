/*
 * Stores unit groups in the Room database that dmToirDatabase reports as active, fetching
 * unitGroupDao() on every call. All methods except getPagingSource run the DAO call inside
 * handleRequest, which yields an Either of Failure or value. Paged lists and counts share the
 * SelectUnitGroupPagedListQuery builder; the count wraps it in CountItemsSql so its filter matches
 * the list's.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.unitGroupDbRepository.SelectUnitGroupPagedListQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class UnitGroupDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), UnitGroupDbRepository {
    override fun insert(entity: UnitGroupDbEntity): Either<Failure, Long> =
        handleRequest { dmToirDatabase.activeDatabase().unitGroupDao().insert(entity) }

    override fun update(entity: UnitGroupDbEntity): Either<Failure, Int> =
        handleRequest {
            // Only id and name are passed to the DAO, so any other field of entity is left
            // unchanged by this call.
            dmToirDatabase.activeDatabase().unitGroupDao().update(entity.id, entity.name)
        }

    override fun updateOrInsert(entity: UnitGroupDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            // The DAO's own result is dropped, and UseCase.None is returned as the success value.
            dmToirDatabase.activeDatabase().unitGroupDao().updateOrInsert(entity)
            UseCase.None
        }

    override fun getAll(): Either<Failure, List<UnitGroupDbEntity>> =
        handleRequest { dmToirDatabase.activeDatabase().unitGroupDao().getAll() }

    override fun getAllByIds(ids: List<String>): Either<Failure, List<UnitGroupDbEntity>> =
        handleRequest { dmToirDatabase.activeDatabase().unitGroupDao().getAllByIds(ids) }

    override fun deleteAll(): Either<Failure, UseCase.None> =
        handleRequest {
            dmToirDatabase.activeDatabase().unitGroupDao().deleteAll()
            UseCase.None
        }

    override fun delete(entity: UnitGroupDbEntity): Either<Failure, UseCase.None> =
        handleRequest {
            // Only entity.id selects the row to delete.
            dmToirDatabase.activeDatabase().unitGroupDao().delete(entity.id)
            UseCase.None
        }

    override fun getPagedList(
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<UnitGroupDbEntity>> {
        // The SQL text, with searchText, limit and offset in it, is built before handleRequest
        // runs.
        val query = SelectUnitGroupPagedListQuery(searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitGroupDao().getPagedList(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCount(searchText: String?): Either<Failure, Int> {
        // Built with no limit or offset and then wrapped by CountItemsSql, so the total counts
        // every group that matches searchText.
        val query = CountItemsSql(SelectUnitGroupPagedListQuery(searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase().unitGroupDao().getTotalCount(SimpleSQLiteQuery(query))
        }
    }

    override fun getPagingSource(searchText: String?): PagingSource<Int, UnitGroupDbEntity> {
        // The PagingSource is returned as is, with no Either around it, and the select has no
        // limit or offset of its own.
        val query = SelectUnitGroupPagedListQuery(searchText).query
        return dmToirDatabase.activeDatabase().unitGroupDao().getPagingSource(SimpleSQLiteQuery(query))
    }
}
