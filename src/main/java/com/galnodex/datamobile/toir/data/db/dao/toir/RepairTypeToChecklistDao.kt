/*
 * Keeps the links between repair types and checklists, read in full or for one repair type. Writes
 * use Room's entity-based insert, update and delete.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeToChecklistDbEntityWithData

@Dao
interface RepairTypeToChecklistDao {

    @Transaction
    @Query("SELECT * FROM repair_type_to_checklist")
    fun getAll(): MutableList<RepairTypeToChecklistDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM repair_type_to_checklist WHERE repair_type_id = :repairTypeId")
    fun getAllByRepairTypeId(repairTypeId: String?): MutableList<RepairTypeToChecklistDbEntityWithData>

    @Insert
    fun insert(entity: RepairTypeToChecklistDbEntity): Long

    @Update
    fun update(entity: RepairTypeToChecklistDbEntity): Int

    @Delete
    fun delete(entity: RepairTypeToChecklistDbEntity)

    @Query("DELETE FROM repair_type_to_checklist")
    fun deleteAll()

    @Transaction
    fun updateOrInsert(entity: RepairTypeToChecklistDbEntity) {
        val updatedCount = update(entity)
        if (updatedCount == 0) {
            insert(entity)
        }
    }
}
