/*
 * Reads and writes nodes through Room: an update-or-insert by id, single and bulk reads returning
 * nodes with their related data, and paged reads and counts over caller-built SQL. Every read of
 * NodeDbEntityWithData runs in a transaction, so the node row and its relations are loaded
 * together. The paging sources observe the node table, and the RFID-filtered one also observes the
 * RFID table, so writes there reload pages.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import android.annotation.SuppressLint
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeBarcodeConst
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeConst
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity

/**
 * Reads that return NodeDbEntityWithData read the node table; Room fills the relations.
 */
@Dao
interface NodeDao {
    /**
     * REPLACE means a node with the same key is replaced by the whole new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: NodeDbEntity): Long

    /**
     * Changes name, unit and class, and a null classId stores NULL. Returns 0 when no node has the
     * id.
     */
    @Query(
        "UPDATE ${DbNodeConst.TABLE} " +
                "SET ${DbNodeConst.NAME} = :name, " +
                "${DbNodeConst.UNIT_ID} = :unitId, " +
                "${DbNodeConst.CLASS_ID} = :classId " +
                "WHERE ${DbNodeConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
        unitId: String,
        classId: String?,
    ): Int

    /**
     * Runs in one transaction: the update runs first, and the entity is inserted only when 0 rows
     * matched.
     */
    @Transaction
    fun updateOrInsert(entity: NodeDbEntity) {
        if (
            update(
                id = entity.id,
                name = entity.name,
                unitId = entity.unitId,
                classId = entity.classId
            ) == 0
        ) insert(entity)
    }

    @Query(
        "DELETE FROM ${DbNodeConst.TABLE} " +
                "WHERE ${DbNodeConst.ID} = :id"
    )
    fun delete(id: String)

    @Transaction
    @RawQuery(observedEntities = [NodeDbEntity::class])
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, NodeDbEntityWithData>

    /**
     * Returns a plain list with no observed tables, so the result is read once and is not
     * refreshed.
     */
    @Transaction
    @RawQuery
    fun getPagedList(query: SimpleSQLiteQuery): List<NodeDbEntityWithData>

    @Transaction
    @RawQuery(observedEntities = [NodeDbEntity::class])
    fun getTotalCount(query: SimpleSQLiteQuery): Int

    @Transaction
    @RawQuery(observedEntities = [NodeDbEntity::class])
    fun getPagingSourceByUnit(query: SimpleSQLiteQuery): PagingSource<Int, NodeDbEntityWithData>

    @Transaction
    @RawQuery
    fun getPagedListByUnit(query: SimpleSQLiteQuery): List<NodeDbEntityWithData>

    @SuppressLint("RestrictedApi")
    @Transaction
    @RawQuery(observedEntities = [NodeDbEntity::class])
    fun getTotalCountByUnit(query: SimpleSQLiteQuery): Int

    /**
     * Also observes the RFID table, so an RFID write reloads the pages filtered by it.
     */
    @Transaction
    @RawQuery(observedEntities = [NodeDbEntity::class, NodeRfidDbEntity::class])
    fun getPagingSourceByRfidFilter(query: SimpleSQLiteQuery): PagingSource<Int, NodeDbEntityWithData>

    /**
     * Both ids must match, so a node is returned only if it belongs to the given unit.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbNodeConst.TABLE} " +
                "WHERE ${DbNodeConst.UNIT_ID} = :unitId AND " +
                "${DbNodeConst.ID} = :nodeId"
    )
    fun getItemByUnitIdNodeId(unitId: String, nodeId: String): NodeDbEntityWithData

    @Transaction
    @Query(
        "SELECT * FROM ${DbNodeConst.TABLE} " +
                "WHERE ${DbNodeConst.ID} = :id"
    )
    fun getItemById(id: String): NodeDbEntityWithData

    @Transaction
    @Query("SELECT * FROM ${DbNodeConst.TABLE}")
    fun getAll(): List<NodeDbEntityWithData>

    /**
     * Unknown ids are skipped; there is no ORDER BY, so results need not follow the order of ids.
     */
    @Transaction
    @Query("SELECT * FROM ${DbNodeConst.TABLE} WHERE ${DbNodeConst.ID} IN (:ids)")
    fun getAllByIds(ids: List<String>): List<NodeDbEntityWithData>

    /**
     * Joins each node to its barcode rows and keeps those with the given value, so a node holding
     * this value twice appears twice.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbNodeConst.TABLE} " +
                "JOIN ${DbNodeBarcodeConst.TABLE} " +
                "ON ${DbNodeConst.ID} = ${DbNodeBarcodeConst.NODE_ID} " +
                "WHERE ${DbNodeBarcodeConst.VALUE} = :barcode"
    )
    fun getAllByBarcode(barcode: String): List<NodeDbEntityWithData>
    @Transaction
    @Query(
        "SELECT * FROM ${DbNodeConst.TABLE} " +
                "WHERE ${DbNodeConst.UNIT_ID} = :unitId"
    )
    fun getAllByUnitId(unitId: String): List<NodeDbEntityWithData>

    @Query("DELETE FROM ${DbNodeConst.TABLE}")
    fun deleteAll()

    /**
     * Returns true when at least one node belongs to the unit, without loading any rows.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ${DbNodeConst.TABLE} WHERE ${DbNodeConst.UNIT_ID} = :unitId)")
    fun hasByUnitId(unitId: String): Boolean
}
