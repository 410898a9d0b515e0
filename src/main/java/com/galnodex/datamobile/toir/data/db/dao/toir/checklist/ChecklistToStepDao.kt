/*
 * Manages the links between checklists and steps. updateOrInsert adds a link only when hasLink
 * finds no row for the same checklist and step, so an existing pair is never rewritten.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity

@Dao
interface ChecklistToStepDao {

    @Transaction
    @Query("SELECT * FROM checklist_to_step")
    fun getAll(): List<ChecklistToStepDbEntity>

    /**
     * EXISTS returns 0 or 1, which Room reads as false or true.
     */
    @Transaction
    @Query("SELECT EXISTS(SELECT 1 FROM checklist_to_step WHERE checklist_id = :checklistId AND checklist_step_id = :checklistStepId)")
    fun hasLink(checklistId: String, checklistStepId: String): Boolean

    /**
     * Moves every link of the step to checklistId, whatever checklist it pointed at before; the
     * count is the number of links moved.
     */
    @Query("UPDATE checklist_to_step SET checklist_id = :checklistId WHERE checklist_step_id = :checklistStepId")
    fun update(checklistId: String, checklistStepId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistToStepDbEntity): Long

    @Delete
    fun delete(entity: ChecklistToStepDbEntity)

    @Query("DELETE FROM checklist_to_step")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: ChecklistToStepDbEntity) {
        // Links of the step to other checklists are kept. A new row
        // is inserted only when this checklist–step pair is not stored yet.
        if (!hasLink(entity.checklistId, entity.checklistStepId)) {
            insert(entity)
        }
    }

}
