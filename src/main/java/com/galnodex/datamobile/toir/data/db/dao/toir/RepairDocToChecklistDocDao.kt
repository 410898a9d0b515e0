/*
 * Keeps the link rows between repair docs and checklist docs. Reads return
 * RepairDocToChecklistDocDbEntityWithData, either all rows or those of one repair doc. Writes use
 * Room's @Insert, @Update and @Delete on the entity.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocToChecklistDocDbEntityWithData

@Dao
interface RepairDocToChecklistDocDao {

    @Transaction
    @Query("SELECT * FROM repair_doc_to_checklist_doc")
    fun getAll(): MutableList<RepairDocToChecklistDocDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM repair_doc_to_checklist_doc WHERE repair_doc_id = :repairDocId")
    fun getAllByRepairDocId(repairDocId: String?): MutableList<RepairDocToChecklistDocDbEntityWithData>

    @Insert
    fun insert(entity: RepairDocToChecklistDocDbEntity): Long

    @Update
    fun update(entity: RepairDocToChecklistDocDbEntity): Int

    @Delete
    fun delete(entity: RepairDocToChecklistDocDbEntity)

    @Query("DELETE FROM repair_doc_to_checklist_doc")
    fun deleteAll()

    @Transaction
    fun updateOrInsert(entity: RepairDocToChecklistDocDbEntity) {
        val updatedCount = update(entity)
        if (updatedCount == 0) {
            insert(entity)
        }
    }
}
