/*
 * Reads and writes repair_task rows and returns them as RepairTaskDbEntityWithData. updateOrInsert
 * updates the repair type, unit, node, comment and updated_at of a stored id, and inserts the
 * entity only when no row matched.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTaskDbEntityWithData

@Dao
interface RepairTaskDao {

    @Transaction
    @Query("SELECT * FROM repair_task")
    fun getAll(): MutableList<RepairTaskDbEntityWithData>

    @Nullable
    @Transaction
    @Query("SELECT * FROM repair_task WHERE id = :id")
    fun getItemById(id: String?): RepairTaskDbEntityWithData?

    @Insert
    fun insert(entity: RepairTaskDbEntity): Long

    /**
     * Only these five columns change. Other columns of an existing row keep their stored values
     * even when the entity holds different ones. Returns the number of rows changed.
     */
    @Query(
        "UPDATE repair_task SET " +
                "repair_type_id = :repairTypeId, " +
                "unit_id = :unitId, " +
                "node_id = :nodeId, " +
                "comment = :comment, " +
                "updated_at = :updatedAt " +
                "WHERE id = :id"
    )
    fun update(id: String?, repairTypeId: String?, unitId: String?, nodeId: String?, comment: String?, updatedAt: Long?): Int

    /**
     * Runs update then insert in one transaction. For example, an unknown id makes update return
     * 0, so insert stores the full entity.
     */
    @Transaction
    fun updateOrInsert(entity: RepairTaskDbEntity) {
        val updatedCount = update(
            id = entity.id,
            repairTypeId = entity.repairTypeId,
            unitId = entity.unitId,
            nodeId = entity.nodeId,
            comment = entity.comment,
            updatedAt = entity.updatedAt,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM repair_task WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM repair_task")
    fun deleteAll()
}
