/*
 * Reads and writes checklist log entries for a document. updateValue records a value together with
 * its user, location and time, and setNullValue clears the value.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData

@Dao
interface ChecklistLogDao {

    @Query("SELECT * FROM checklist_log WHERE checklist_doc_id =:id")
    fun getAllByDocId(id: String): List<ChecklistLogDbEntityWithData>

    @Query(
        "UPDATE checklist_log " +
                "SET value = :value, user_id = :userId, location = :location, updated_at = :updatedAt " +
                "WHERE id = :id"
    )
    /**
     * Returns the number of rows changed, which is 0 when the id is not stored; nothing is
     * inserted in that case.
     */
    fun updateValue(id: String, value: String?, userId: String, location: String?, updatedAt: Long): Int

    @Query(
        "UPDATE checklist_log SET value = NULL, updated_at = :updatedAt WHERE id = :logId"
    )
    /**
     * user_id and location keep their old values; only value and updated_at change.
     */
    fun setNullValue(logId: String, updatedAt: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistLogDbEntity): Long

    @Query("DELETE FROM checklist_log WHERE id = :id")
    fun delete(id: String)
}
