/*
 * Declares access to stored units: single-row writes, list reads by ids, group or barcode, a
 * single lookup by id, PagingSource factories, and limit/offset queries with matching counts. Each
 * method except the three PagingSource factories returns an Either<Failure, ...>; those factories
 * return the PagingSource directly, with no Failure wrapping.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter

/**
 * Репозиторий для работы с локальной базой данных объектов.
 */
interface UnitDbRepository {
    fun insert(entity: UnitDbEntity): Either<Failure, Long>
    fun update(entity: UnitDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: UnitDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: UnitDbEntity): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<UnitDbEntityWithData>>
    fun getAllByIds(ids: List<String>): Either<Failure, List<UnitDbEntityWithData>>
    fun getAllByGroup(groupId: String): Either<Failure, List<UnitDbEntityWithData>>
    /**
     * The result is a list, so one barcode can map to several units.
     */
    fun getAllByBarcode(
        barcode: String
    ): Either<Failure, List<UnitDbEntityWithData>>

    /**
     * An unknown id comes back as the Failure ItemNotFound.
     */
    fun getItemById(id: String): Either<Failure, UnitDbEntityWithData>

    fun deleteAll(): Either<Failure, UseCase.None>
    fun getPagingSource(searchText: String?): PagingSource<Int, UnitDbEntityWithData>
    fun getPagingSourceByGroup(groupId: String, searchText: String?): PagingSource<Int, UnitDbEntityWithData>
    /**
     * Filters by a UnitRfidFilter value; unlike the group variant, it has no limit/offset or count
     * counterpart in this interface.
     */
    fun getPagingSourceByRfidFilter(rfidFilter: UnitRfidFilter, searchText: String?): PagingSource<Int, UnitDbEntityWithData>

    /** Paginated list by limit and offset. */
    fun getPagedList(searchText: String?, limit: Int, offset: Int): Either<Failure, List<UnitDbEntityWithData>>
    /**
     * The group-scoped form of getPagedList, taking the same searchText, limit and offset.
     */
    fun getPagedListByGroup(groupId: String, searchText: String?, limit: Int, offset: Int): Either<Failure, List<UnitDbEntityWithData>>

    /** Total row count. */
    fun getTotalCount(searchText: String?): Either<Failure, Int>
    /**
     * Pair it with getPagedListByGroup using the same groupId and searchText. For example, a count
     * of 45 with limit 20 needs offsets 0, 20 and 40 to cover every row.
     */
    fun getTotalCountByGroup(groupId: String, searchText: String?): Either<Failure, Int>
}
