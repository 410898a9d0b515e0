/*
 * Reads and writes node RFID values, each row tied to a node and carrying an exchange status; rows
 * are updated by node, read by value, node or status, and deleted by node and value.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeRfidConst
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Dao
interface NodeRfidDao {
    /**
     * IGNORE means a conflicting insert returns -1 and keeps the old row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: NodeRfidDbEntity): Long

    /**
     * Matches by node only, so every RFID row of that node gets the new value; returns the number
     * of rows changed.
     */
    @Query(
        "UPDATE ${DbNodeRfidConst.TABLE} " +
                "SET ${DbNodeRfidConst.VALUE} = :value " +
                "WHERE ${DbNodeRfidConst.NODE_ID} = :nodeId"
    )
    fun update(
        nodeId: String,
        value: String?,
    ): Int

    /**
     * Inserts only when the node has no RFID row at all; otherwise all of its rows are updated.
     */
    @Transaction
    fun updateOrInsert(entity: NodeRfidDbEntity) {
        if (
            update(
                nodeId = entity.nodeId,
                value = entity.value,
            ) == 0
        ) insert(entity)
    }

    /**
     * Needs both node and value, so the node's other RFID rows stay.
     */
    @Query(
        "DELETE FROM ${DbNodeRfidConst.TABLE} " +
                "WHERE " +
                "${DbNodeRfidConst.NODE_ID} = :nodeId AND " +
                "${DbNodeRfidConst.VALUE} = :value"
    )
    fun delete(nodeId: String, value: String)

    /**
     * Sets the status on every RFID row of the node.
     */
    @Query(
        "UPDATE ${DbNodeRfidConst.TABLE} " +
                "SET ${DbNodeRfidConst.EXCHANGE_STATUS} = :exchangeStatus " +
                "WHERE ${DbNodeRfidConst.NODE_ID} = :nodeId"
    )
    fun updateExchangeStatus(
        nodeId: String,
        exchangeStatus: ExchangeStatus,
    ): Int

    @Query("SELECT * FROM ${DbNodeRfidConst.TABLE}")
    fun getAll(): List<NodeRfidDbEntity>

    @Query("SELECT * FROM ${DbNodeRfidConst.TABLE} WHERE ${DbNodeRfidConst.VALUE} = :value")
    fun getAllByValue(value: String): List<NodeRfidDbEntity>

    @Query("SELECT * FROM ${DbNodeRfidConst.TABLE} WHERE ${DbNodeRfidConst.NODE_ID} = :nodeId")
    fun getAllByNodeId(nodeId: String): List<NodeRfidDbEntity>

    @Query(
        "SELECT * FROM ${DbNodeRfidConst.TABLE} " +
                "WHERE ${DbNodeRfidConst.EXCHANGE_STATUS} = :exchangeStatus"
    )
    fun getAllByExchangeStatus(exchangeStatus: ExchangeStatus): List<NodeRfidDbEntity>

    /**
     * Checks the value across all nodes, not just one.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ${DbNodeRfidConst.TABLE} WHERE ${DbNodeRfidConst.VALUE} = :value)")
    fun hasRfid(value: String): Boolean

    @Query("DELETE FROM ${DbNodeRfidConst.TABLE}")
    fun deleteAll()
}
