/*
 * Database-backed repository for material records: each method asks DmToirDatabase for its active
 * database, takes that database's material DAO and hands one call to it. All methods except
 * getPagingSource run that call inside handleRequest from BaseDbRepository, so callers get an
 * Either of Failure or the result. Writes whose DAO result is not needed return UseCase.None. The
 * search methods first build a raw SQL string with SelectMaterialPagedListQuery, optionally
 * wrapped in CountItemsSql, and pass it to the DAO as a SimpleSQLiteQuery with no bind arguments.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.materialDbRepository.SelectMaterialPagedListQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

/**
 * Only the database holder is stored, not a DAO, and activeDatabase() is called again inside every
 * method, so each request goes to whatever database it returns at that moment rather than one
 * fixed at construction.
 */
class MaterialDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), MaterialDbRepository {

    override fun insert(entity: MaterialDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().materialDao().insert(entity) }
    }

    /**
     * Only id and name reach the DAO, so other fields of the entity are not written by this
     * method; the Int is whatever the DAO update returns.
     */
    override fun update(entity: MaterialDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialDao().update(entity.id, entity.name)
        }
    }

    /**
     * Whether a row is updated or inserted is decided inside the DAO; its result, if any, is
     * dropped and UseCase.None is returned instead.
     */
    override fun updateOrInsert(entity: MaterialDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    /**
     * Only entity.id is passed, so the entity's other fields play no part in which record is
     * deleted.
     */
    override fun delete(entity: MaterialDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialDao().delete(entity.id)
            UseCase.None
        }
    }

    override fun getByBarcode(barcode: String): Either<Failure, List<MaterialDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().materialDao().getByBarcode(barcode) }
    }

    override fun getAll(): Either<Failure, List<MaterialDbEntity>> {
        return handleRequest { dmToirDatabase.activeDatabase().materialDao().getAll() }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().materialDao().deleteAll()
            UseCase.None
        }
    }

    override fun getPagedList(
        searchText: String,
        limit: Int,
        offset: Int
    ): Either<Failure, List<MaterialDbEntity>> {
        // Search text, limit and offset all go to the query builder, for example limit 20 with
        // offset 40, and the resulting string is built before handleRequest is entered, so only
        // the DAO call runs inside it.
        val query = SelectMaterialPagedListQuery(searchText, limit, offset).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .materialDao()
                .getPagedList(SimpleSQLiteQuery(query))
        }
    }

    override fun getTotalCount(searchText: String): Either<Failure, Int> {
        // The builder is created here without limit or offset, so the query counted by
        // CountItemsSql depends on the search text alone and can be paired with getPagedList for
        // the same text.
        val query =
            CountItemsSql(SelectMaterialPagedListQuery(searchText)).query
        return handleRequest {
            dmToirDatabase.activeDatabase()
                .materialDao()
                .getTotalCount(SimpleSQLiteQuery(query))
        }
    }

    /**
     * Returned as is, without handleRequest or Either; no limit or offset is passed, because the
     * returned PagingSource loads pages later when the Paging library asks for them by key.
     */
    override fun getPagingSource(searchText: String): PagingSource<Int, MaterialDbEntity> {
        val query =
            SelectMaterialPagedListQuery(searchText).query
        return dmToirDatabase.activeDatabase()
            .materialDao()
            .getPagingSource(SimpleSQLiteQuery(query))
    }
}
