/*
 * Reads and writes measures through Room: an update-or-insert by id that changes only the name,
 * lookups by a list of ids, and paged reads driven by caller-built SQL.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.consts.toir.DbMeasureConst
import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity

@Dao
interface MeasureDao {
    /**
     * IGNORE means a conflicting insert is skipped and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: MeasureDbEntity): Long

    @Query(
        "UPDATE ${DbMeasureConst.TABLE} " +
                "SET ${DbMeasureConst.NAME} = :name " +
                "WHERE ${DbMeasureConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
    ): Int

    /**
     * The update runs first, and the entity is inserted only when no row has its id, both in one
     * transaction.
     */
    @Transaction
    fun updateOrInsert(entity: MeasureDbEntity) {
        if (
            update(
                id = entity.id,
                name = entity.name,
            ) == 0
        )
            insert(entity)
    }

    @Query(
        "DELETE FROM ${DbMeasureConst.TABLE} " +
                "WHERE ${DbMeasureConst.ID} = :id"
    )
    fun delete(id: String)

    /**
     * Only writes to the measure table invalidate this PagingSource.
     */
    @RawQuery(observedEntities = [MeasureDbEntity::class])
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, MeasureDbEntity>

    @RawQuery
    fun getPagedList(query: SimpleSQLiteQuery): List<MeasureDbEntity>

    @RawQuery
    fun getTotalCount(query: SimpleSQLiteQuery): Int

    /**
     * Ids missing from the table are skipped, and an empty ids list gives an empty result. There
     * is no ORDER BY, so results need not follow the order of ids.
     */
    @Query(
        "SELECT * FROM ${DbMeasureConst.TABLE} " +
                "WHERE ${DbMeasureConst.ID} IN (:ids)"
    )
    fun getAllByIds(ids: List<String>): List<MeasureDbEntity>

    @Query("SELECT * FROM ${DbMeasureConst.TABLE}")
    fun getAll(): List<MeasureDbEntity>

    @Query("DELETE FROM ${DbMeasureConst.TABLE}")
    fun deleteAll()
}
