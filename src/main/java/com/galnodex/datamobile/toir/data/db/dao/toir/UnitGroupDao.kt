/*
 * Keeps unit groups, read in full, by id list, or through caller-built raw queries for a
 * PagingSource, a page list and a total count. updateOrInsert renames a stored id or inserts a new
 * group.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity

@Dao
interface UnitGroupDao {

    @Query("SELECT * FROM unit_group")
    fun getAll(): MutableList<UnitGroupDbEntity>

    /**
     * An empty id list matches no group, and null ids match nothing.
     */
    @Query("SELECT * FROM unit_group WHERE id IN(:ids)")
    fun getAllByIds(ids: List<String?>?): MutableList<UnitGroupDbEntity>

    @RawQuery(
        observedEntities = [UnitGroupDbEntity::class],
    )
    /**
     * The PagingSource is invalidated and reloads whenever unit_group changes.
     */
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, UnitGroupDbEntity>

    @RawQuery
    fun getPagedList(query: SimpleSQLiteQuery): MutableList<UnitGroupDbEntity>

    /**
     * The caller's query must return one integer column, such as a COUNT.
     */
    @RawQuery
    fun getTotalCount(query: SimpleSQLiteQuery): Int

    @Insert
    fun insert(entity: UnitGroupDbEntity): Long

    @Query("UPDATE unit_group SET name = :name WHERE id = :id")
    fun update(id: String?, name: String?): Int

    /**
     * Update then insert in one transaction. A count of 0 means the id is new.
     */
    @Transaction
    fun updateOrInsert(entity: UnitGroupDbEntity) {
        val updatedCount = update(
            id = entity.id,
            name = entity.name,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM unit_group WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM unit_group")
    fun deleteAll()
}
