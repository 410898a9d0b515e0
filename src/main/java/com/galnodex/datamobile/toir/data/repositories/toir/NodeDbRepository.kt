/*
 * Declares the node storage contract: single lookups, lists filtered by unit, ids or barcode, and
 * paged access either through a PagingSource or through explicit limit and offset with matching
 * counts.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter

interface NodeDbRepository {
    fun insert(entity: NodeDbEntity): Either<Failure, Long>
    fun update(entity: NodeDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: NodeDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: NodeDbEntity): Either<Failure, UseCase.None>

    /**
     * A missing node comes back as the Failure ItemNotFound.
     */
    fun getItemById(id: String): Either<Failure, NodeDbEntityWithData>
    /**
     * Unlike getItemById, the success value here is nullable, so an absent node can come back as
     * null instead of a Failure.
     */
    fun getItemByUnitIdNodeId(unitId: String, nodeId: String): Either<Failure, NodeDbEntityWithData?>
    fun getAll(): Either<Failure, List<NodeDbEntityWithData>>
    fun getAllByUnitId(unitId: String): Either<Failure, List<NodeDbEntityWithData>>
    fun getAllByIds(ids: List<String>): Either<Failure, List<NodeDbEntityWithData>>
    fun getAllByBarcode(barcode: String): Either<Failure, List<NodeDbEntityWithData>>
    /**
     * Paging sources are returned bare, not wrapped in an Either, so this result cannot carry a
     * Failure; searchText may be null.
     */
    fun getPagingSource(searchText: String?): PagingSource<Int, NodeDbEntityWithData>
    fun getPagingSourceByUnit(unitId: String, searchText: String?): PagingSource<Int, NodeDbEntityWithData>
    fun getPagingSourceByRfidFilter(
        rfidFilter: NodeRfidFilter,
        searchText: String?
    ): PagingSource<Int, NodeDbEntityWithData>

    /**
     * Pair this with getTotalCount for the same searchText to step through pages; with limit 20
     * and a total of 45, offsets 0, 20 and 40 cover every row.
     */
    fun getPagedList(searchText: String?, limit: Int, offset: Int): Either<Failure, List<NodeDbEntityWithData>>
    fun getPagedListByUnit(
        unitId: String,
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<NodeDbEntityWithData>>

    fun getTotalCount(searchText: String?): Either<Failure, Int>
    fun getTotalCountByUnit(unitId: String, searchText: String?): Either<Failure, Int>
    fun deleteAll(): Either<Failure, UseCase.None>

    fun hasByUnitId(unitId: String): Either<Failure, Boolean>
}
