/*
 * Measure repository over the active database: each method calls DmToirDatabase.activeDatabase()
 * at call time, takes its measure DAO and delegates one call. All methods but getPagingSource run
 * inside handleRequest, so callers get an Either of Failure or the result, and writes with no
 * useful result return UseCase.None. Search reads build raw SQL with SelectMeasurePagedListQuery,
 * optionally wrapped in CountItemsSql, and pass it to the DAO as a SimpleSQLiteQuery without bind
 * arguments.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.measureDbRepository.SelectMeasurePagedListQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

class MeasureDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), MeasureDbRepository {

    override fun insert(entity: MeasureDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().measureDao().insert(entity) }
    }

    /**
     * Sends only id and name to the DAO, so other entity fields are left out of this update; the
     * Int comes straight from the DAO.
     */
    override fun update(entity: MeasureDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().measureDao().update(entity.id, entity.name)
        }
    }

    /**
     * The DAO chooses between update and insert; its result is discarded and UseCase.None marks
     * success.
     */
    override fun updateOrInsert(entity: MeasureDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().measureDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    override fun delete(entity: MeasureDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().measureDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun getAll(): Either<Failure, List<MeasureDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().measureDao().getAll() }
    }

    /**
     * The id list goes to the DAO unchanged; an empty list is not checked here, so its outcome
     * depends on the DAO query.
     */
    override fun getAllByIds(ids: List<String>): Either<Failure, List<MeasureDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().measureDao().getAllByIds(ids) }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().measureDao().deleteAll()
            UseCase.None
        }
    }

    override fun getPagedList(
        searchText: String,
        limit: Int,
        offset: Int
    ): Either<Failure, List<MeasureDbEntity>> {
        // With limit 20 and offset 40, under the usual SQL meaning of those values, the caller
        // asks for the third block of 20 measures matching the search text.
        val query = SelectMeasurePagedListQuery(searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .measureDao()
                .getPagedList(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCount(searchText: String): Either<Failure, Int> {
        // The builder gets no limit or offset before CountItemsSql wraps it, so the count covers
        // the search text alone rather than one page.
        val query =
            CountItemsSql(SelectMeasurePagedListQuery(searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .measureDao()
                .getTotalCount(SimpleSQLiteQuery(query))
        }
    }

    override fun getPagingSource(searchText: String): PagingSource<Int, MeasureDbEntity> {
        // The PagingSource is returned directly, outside handleRequest, and its page loads happen
        // later as the Paging library requests them.
        val query = SelectMeasurePagedListQuery(searchText).query
        return dmToirDatabase.activeDatabase().measureDao().getPagingSource(SimpleSQLiteQuery(query))
    }
}
