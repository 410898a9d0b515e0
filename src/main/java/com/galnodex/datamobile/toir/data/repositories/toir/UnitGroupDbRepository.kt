/*
 * Declares storage operations for unit groups that return results as an Either of Failure or
 * value, plus a PagingSource for paged display. Search is by free text only.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity

interface UnitGroupDbRepository {
    fun insert(entity: UnitGroupDbEntity): Either<Failure, Long>

    fun update(entity: UnitGroupDbEntity): Either<Failure, Int>

    fun updateOrInsert(entity: UnitGroupDbEntity): Either<Failure, UseCase.None>

    fun getAll(): Either<Failure, List<UnitGroupDbEntity>>

    fun getAllByIds(ids: List<String>): Either<Failure, List<UnitGroupDbEntity>>

    fun deleteAll(): Either<Failure, UseCase.None>

    fun delete(entity: UnitGroupDbEntity): Either<Failure, UseCase.None>

    fun getPagedList(
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<UnitGroupDbEntity>>

    /**
     * searchText is the same filter that getPagedList and getPagingSource take, so a total can be
     * matched to a list.
     */
    fun getTotalCount(searchText: String?): Either<Failure, Int>

    fun getPagingSource(searchText: String?): PagingSource<Int, UnitGroupDbEntity>
}
