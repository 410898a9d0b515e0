/*
 * Reads and writes attribute values of nodes, each row keyed by the pair of node id and attribute
 * id; writes go through an update-or-insert on that pair.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeAttributeValueConst
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeValueDbEntityWithData

@Dao
interface NodeAttributeValueDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: NodeAttributeValueDbEntity): Long

    /**
     * Changes only the value column, and a null value is stored as NULL. Returns 0 when the node
     * has no row for that attribute.
     */
    @Query(
        "UPDATE ${DbNodeAttributeValueConst.TABLE} " +
                "SET ${DbNodeAttributeValueConst.VALUE} = :value " +
                "WHERE ${DbNodeAttributeValueConst.NODE_ID} = :nodeId AND " +
                "${DbNodeAttributeValueConst.ATTRIBUTE_ID} = :attributeId"
    )
    fun update(
        nodeId: String,
        attributeId: String,
        value: String?,
    ): Int

    @Transaction
    fun updateOrInsert(entity: NodeAttributeValueDbEntity) {
        if (
            update(
                nodeId = entity.nodeId,
                attributeId = entity.attributeId,
                value = entity.value,
            ) == 0
        ) insert(entity)
    }

    @Transaction
    @Query("SELECT * FROM ${DbNodeAttributeValueConst.TABLE}")
    fun getAll(): List<NodeAttributeValueDbEntityWithData>

    @Query(
        "DELETE FROM ${DbNodeAttributeValueConst.TABLE} " +
                "WHERE ${DbNodeAttributeValueConst.NODE_ID} = :nodeId AND " +
                "${DbNodeAttributeValueConst.ATTRIBUTE_ID} = :attributeId"
    )
    /**
     * Both ids must match, so the node's other attributes stay.
     */
    fun delete(nodeId: String, attributeId: String)

    @Query("DELETE FROM ${DbNodeAttributeValueConst.TABLE}")
    fun deleteAll()
}
