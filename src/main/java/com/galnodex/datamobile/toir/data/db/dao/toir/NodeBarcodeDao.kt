/*
 * Reads and writes node barcodes, where a node can have several barcode rows; rows are read by
 * value or by node and removed per node, per value, or all at once. A null value passed to
 * deleteByValue matches no row, since = NULL is never true in SQL.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeBarcodeConst
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeBarcodeDbEntity

@Dao
interface NodeBarcodeDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: NodeBarcodeDbEntity): Long

    @Transaction
    fun updateOrInsert(entity: NodeBarcodeDbEntity) {
        if (update(entity) == 0) insert(entity)
    }

    @Update
    fun update(entity: NodeBarcodeDbEntity): Int

    @Query("SELECT * FROM ${DbNodeBarcodeConst.TABLE}")
    fun getAll(): List<NodeBarcodeDbEntity>

    @Query("SELECT * FROM ${DbNodeBarcodeConst.TABLE} WHERE ${DbNodeBarcodeConst.VALUE} = :value")
    fun getAllByValue(value: String): List<NodeBarcodeDbEntity>

    @Query("SELECT * FROM ${DbNodeBarcodeConst.TABLE} WHERE ${DbNodeBarcodeConst.NODE_ID} = :nodeId")
    fun getAllByNodeId(nodeId: String): List<NodeBarcodeDbEntity>

    /**
     * Removes every barcode of the node.
     */
    @Query("DELETE FROM ${DbNodeBarcodeConst.TABLE} WHERE ${DbNodeBarcodeConst.NODE_ID} = :nodeId")
    fun delete(nodeId: String)

    /**
     * Removes the one barcode of the node with this value; its other barcodes stay.
     */
    @Query("DELETE FROM ${DbNodeBarcodeConst.TABLE} WHERE ${DbNodeBarcodeConst.NODE_ID} = :nodeId AND ${DbNodeBarcodeConst.VALUE} = :value")
    fun deleteByValue(nodeId: String, value: String?)

    /**
     * Returns true only when this node has this exact value; the same value on another node does
     * not count.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ${DbNodeBarcodeConst.TABLE} WHERE ${DbNodeBarcodeConst.NODE_ID} = :nodeId AND ${DbNodeBarcodeConst.VALUE} = :value)")
    fun hasBarcode(nodeId: String, value: String): Boolean

    @Query("DELETE FROM ${DbNodeBarcodeConst.TABLE}")
    fun deleteAll()
}
