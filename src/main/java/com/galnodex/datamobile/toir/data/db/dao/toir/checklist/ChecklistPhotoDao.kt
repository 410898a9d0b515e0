/*
 * Stores photo records for checklist logs; a null synced_at marks a photo as not yet synced, and
 * getListOfUnsyncedByLogId selects those photos for one log.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistPhotoDbEntity

@Dao
interface ChecklistPhotoDao {

    @Query("SELECT * FROM checklist_photo")
    fun getList(): List<ChecklistPhotoDbEntity>

    @Query("SELECT * FROM checklist_photo WHERE synced_at IS NULL AND checklist_log_id =:checklistLogId")
    fun getListOfUnsyncedByLogId(checklistLogId: String): List<ChecklistPhotoDbEntity>

    @Query(
        "UPDATE checklist_photo SET checklist_doc_id = :checklistDocId, checklist_log_id = :checklistLogId, " +
                "filename = :filename, path = :path, synced_at = :syncedAt WHERE id = :id"
    )
    /**
     * Overwrites every mapped column for the id, so passing syncedAt = null puts the photo back
     * among the unsynced ones; returns 0 when the id is absent.
     */
    fun update(
        id: String, checklistDocId: String, checklistLogId: String, filename: String, path: String, syncedAt: Long?
    ): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistPhotoDbEntity): Long

    @Query("DELETE FROM checklist_photo WHERE id = :id")
    fun delete(id: String)

    /**
     * Removes every row with this log and filename pair, so duplicates go together; if none match,
     * nothing happens.
     */
    @Query("DELETE FROM checklist_photo WHERE checklist_log_id = :checklistLogId AND filename = :filename")
    fun deleteByLogAndFilename(checklistLogId: String, filename: String)

}
