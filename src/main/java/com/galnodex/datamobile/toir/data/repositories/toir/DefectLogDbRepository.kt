/*
 * Declares the storage contract for defect log records: writes, lookups by unit, node, checklist
 * and exchange status, and two ways to page through search results. Most reads return
 * DefectLogDbEntityWithData rather than the bare entity, wrapped in an Either alongside Failure.
 * The PagingSource methods instead hand back a source directly, for the paging library to drive.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

interface DefectLogDbRepository {
    // CRUD
    fun insert(entity: DefectLogDbEntity): Either<Failure, Long>
    fun update(entity: DefectLogDbEntity): Either<Failure, Int>
    fun delete(entity: DefectLogDbEntity): Either<Failure, UseCase.None>
    fun updateOrInsert(entity: DefectLogDbEntity): Either<Failure, UseCase.None>
    fun updateId(oldId: String, newId: String): Either<Failure, Int>
    fun deleteAll(): Either<Failure, UseCase.None>

    // Queries
    fun getAll(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllForNode(unitId: String, nodeId: String): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllForUnit(unitId: String): Either<Failure, List<DefectLogDbEntityWithData>>
    /**
     * The success value is non-null, while hasItemById answers the existence question as a Boolean
     * without needing an item.
     */
    fun getItemById(id: String): Either<Failure, DefectLogDbEntityWithData>
    fun hasItemById(id: String): Either<Failure, Boolean>
    fun getAllFinished(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllFinishedByChecklist(checklistLogId: String): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>>
    fun getAllNotUnloaded(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllActive(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllUnloadedWithoutChecklist(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getAllFinishedWithoutChecklist(): Either<Failure, List<DefectLogDbEntityWithData>>
    fun deleteAllWithoutChecklist(): Either<Failure, UseCase.None>
    fun updateExchangeStatus(id: String, status: ExchangeStatus): Either<Failure, Int>
    /**
     * A null searchText is accepted here and in every limit/offset query below.
     */
    fun getPagingSource(searchText: String?): PagingSource<Int, DefectLogDbEntityWithData>
    fun getPagingSourceByUnit(
        searchText: String?, unitId: String
    ): PagingSource<Int, DefectLogDbEntityWithData>
    /**
     * This takes unitId before nodeId, whereas the limit/offset variants below take nodeId first.
     * Both are Strings, so positional arguments in the wrong order would silently swap the two
     * filters.
     */
    fun getPagingSourceByUnitAndNode(
        searchText: String?, unitId: String, nodeId: String
    ): PagingSource<Int, DefectLogDbEntityWithData>

    // Paged queries
    fun getPagedList(searchText: String?, limit: Int, offset: Int): Either<Failure, List<DefectLogDbEntityWithData>>
    /**
     * Pairs with getPagedList for the same searchText. For example, with limit 20, offset 40 and a
     * total of 55, offset plus limit already exceeds the total, so that page is the last one.
     */
    fun getTotalCount(searchText: String?): Either<Failure, Int>
    fun getPagedListByUnit(unitId: String, searchText: String?, limit: Int, offset: Int): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getTotalCountByUnit(unitId: String, searchText: String?): Either<Failure, Int>
    fun getPagedListByUnitAndNode(nodeId: String, unitId: String, searchText: String?, limit: Int, offset: Int): Either<Failure, List<DefectLogDbEntityWithData>>
    fun getTotalCountByUnitAndNode(nodeId: String, unitId: String, searchText: String?): Either<Failure, Int>
}
