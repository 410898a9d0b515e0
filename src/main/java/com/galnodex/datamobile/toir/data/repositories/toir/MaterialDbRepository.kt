/*
 * Declares storage operations for material entities, including text search with limit and offset
 * paging and an androidx.paging source.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity

interface MaterialDbRepository {
    fun insert(entity: MaterialDbEntity): Either<Failure, Long>
    fun update(entity: MaterialDbEntity): Either<Failure, Int>
    fun updateOrInsert(entity: MaterialDbEntity): Either<Failure, UseCase.None>
    fun delete(entity: MaterialDbEntity): Either<Failure, UseCase.None>
    fun getAll(): Either<Failure, List<MaterialDbEntity>>
    fun getByBarcode(barcode: String): Either<Failure, List<MaterialDbEntity>>
    fun deleteAll(): Either<Failure, UseCase.None>
    /**
     * Takes the same searchText as getPagedList, so a caller can size its pages; a total of 45
     * with limit 20 needs offsets 0, 20 and 40.
     */
    fun getTotalCount(searchText: String): Either<Failure, Int>
    fun getPagedList(searchText: String, limit: Int, offset: Int): Either<Failure, List<MaterialDbEntity>>
    /**
     * Returns a PagingSource directly rather than Either, so errors here are not reported as a
     * Failure.
     */
    fun getPagingSource(searchText: String): PagingSource<Int, MaterialDbEntity>
}
