/*
 * Reads and writes units, returned as UnitDbEntityWithData, by id list, group, barcode, or
 * caller-built raw query. The raw queries feed Paging PagingSource objects, plain page lists and
 * total counts, so the SQL for each page and count comes from the caller. updateOrInsert updates
 * the name, group and class of a stored id and inserts otherwise.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity

@Dao
interface UnitDao {

    @Transaction
    @Query("SELECT * FROM unit")
    fun getAll(): MutableList<UnitDbEntityWithData>

    /**
     * Room expands the list into one placeholder per id. An empty list matches no unit, and null
     * ids match nothing.
     */
    @Transaction
    @Query("SELECT * FROM unit WHERE id IN(:ids)")
    fun getAllByIds(ids: List<String?>?): MutableList<UnitDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM unit WHERE group_id = :groupId")
    fun getAllByGroup(groupId: String?): MutableList<UnitDbEntityWithData>

    /**
     * The subquery picks the units that have a barcode with this value. IN returns each unit once,
     * even if it holds the value twice.
     */
    @Transaction
    @Query("SELECT * FROM unit WHERE id IN (SELECT unit_id FROM unit_barcode WHERE value = :barcode)")
    fun getAllByBarcode(barcode: String?): MutableList<UnitDbEntityWithData>

    @Nullable
    @Transaction
    @Query("SELECT * FROM unit WHERE id = :id")
    fun getItemById(id: String?): UnitDbEntityWithData?

    @RawQuery(
        observedEntities = [UnitDbEntityWithData::class, UnitBarcodeDbEntity::class],
    )
    /**
     * observedEntities tells Room which tables invalidate the PagingSource, so a change to the
     * unit data or to unit_barcode triggers a reload.
     */
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, UnitDbEntityWithData>

    @RawQuery(
        observedEntities = [UnitDbEntityWithData::class, UnitRfidDbEntity::class]
    )
    /**
     * Reloads on changes to the unit data or to unit_rfid, not unit_barcode.
     */
    fun getPagingSourceByRfidFilter(query: SimpleSQLiteQuery): PagingSource<Int, UnitDbEntityWithData>

    @RawQuery(
        observedEntities = [UnitDbEntityWithData::class],
    )
    /**
     * Watches only the unit data, so barcode or RFID edits do not invalidate this source.
     */
    fun getPagingSourceByGroup(query: SimpleSQLiteQuery): PagingSource<Int, UnitDbEntityWithData>

    @Transaction
    @RawQuery(
        observedEntities = [UnitDbEntityWithData::class, UnitBarcodeDbEntity::class],
    )
    /**
     * Returns one list instead of a PagingSource. The caller's query decides which rows form the
     * page.
     */
    fun getPagedList(query: SimpleSQLiteQuery): MutableList<UnitDbEntityWithData>

    @Transaction
    @RawQuery(
        observedEntities = [UnitDbEntityWithData::class],
    )
    fun getPagedListByGroup(query: SimpleSQLiteQuery): MutableList<UnitDbEntityWithData>

    /**
     * The caller's query must yield a single integer column, such as a COUNT.
     */
    @RawQuery
    fun getTotalCount(query: SimpleSQLiteQuery): Int

    @RawQuery
    fun getTotalCountByGroup(query: SimpleSQLiteQuery): Int

    @Insert
    fun insert(entity: UnitDbEntity): Long

    /**
     * Only name, group_id and class_id change for an existing id. Returns 0 when the id is absent.
     */
    @Query("UPDATE unit SET name = :name, group_id = :groupId, class_id = :classId WHERE id = :id")
    fun update(id: String?, name: String?, groupId: String?, classId: String?): Int

    /**
     * Update then insert in one transaction. An update count of 0 means the id is new.
     */
    @Transaction
    fun updateOrInsert(entity: UnitDbEntity) {
        val updatedCount = update(
            id = entity.id,
            name = entity.name,
            groupId = entity.groupId,
            classId = entity.classId,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM unit WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM unit")
    fun deleteAll()
}
