/*
 * Stores photo records of repair docs, where a null synced_at marks a photo not yet synced.
 * Callers list the unsynced photos of a doc, rewrite a row by id, and delete by id or by doc and
 * filename.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairPhotoDbEntity

@Dao
interface RepairPhotoDao {

    @Query("SELECT * FROM repair_photo")
    fun getList(): MutableList<RepairPhotoDbEntity>?

    @Query("SELECT * FROM repair_photo WHERE repair_doc_id = :repairDocId AND synced_at IS NULL")
    fun getListOfUnsyncedByDocId(repairDocId: String?): MutableList<RepairPhotoDbEntity>?

    @Insert
    fun insert(entity: RepairPhotoDbEntity): Long

    /**
     * Writes all four columns at once, so a null syncedAt puts the photo back among the unsynced.
     * Returns the number of rows changed.
     */
    @Query(
        "UPDATE repair_photo SET " +
                "repair_doc_id = :repairDocId, " +
                "filename = :filename, " +
                "path = :path, " +
                "synced_at = :syncedAt " +
                "WHERE id = :id"
    )
    fun update(id: String?, repairDocId: String?, filename: String?, path: String?, syncedAt: Long?): Int

    @Query("DELETE FROM repair_photo WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM repair_photo WHERE repair_doc_id = :repairDocId AND filename = :filename")
    fun deleteByDocAndFilename(repairDocId: String?, filename: String?)

}
