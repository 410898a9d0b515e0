/*
 * Contract for storing measure records: single-record writes, bulk reads and deletes, and three
 * search-based reads for paging, with every operation except getPagingSource reporting its outcome
 * as an Either of Failure or a value.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity

interface MeasureDbRepository {
    fun insert(entity: MeasureDbEntity): Either<Failure, Long>

    fun update(entity: MeasureDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: MeasureDbEntity): Either<Failure, UseCase.None>

    fun delete(entity: MeasureDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<MeasureDbEntity>>

    /**
     * Reads several measures in one call, selected by a list of id strings.
     */
    fun getAllByIds(ids: List<String>): Either<Failure, List<MeasureDbEntity>>

    fun deleteAll(): Either<Failure, UseCase.None>

    /**
     * Together with getTotalCount a caller can work out the number of pages, for example a total
     * of 45 with limit 20 gives three pages.
     */
    fun getPagedList(searchText: String, limit: Int, offset: Int): Either<Failure, List<MeasureDbEntity>>
    fun getTotalCount(searchText: String): Either<Failure, Int>
    fun getPagingSource(searchText: String): PagingSource<Int, MeasureDbEntity>
}
