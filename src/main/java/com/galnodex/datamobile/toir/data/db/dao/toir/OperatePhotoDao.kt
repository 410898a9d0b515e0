/*
 * Stores photo records attached to operate logs and tracks their upload state through synced_at,
 * where null marks a photo not yet synced. Callers list the unsynced photos of a log, rewrite a
 * row by id (for example to set synced_at), and delete by id or by log and filename.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.entities.toir.OperatePhotoDbEntity

@Dao
interface OperatePhotoDao {

    @Query("SELECT * FROM operate_photo")
    fun getList(): MutableList<OperatePhotoDbEntity>?

    @Query("SELECT * FROM operate_photo WHERE operate_log_id = :operateLogId AND synced_at IS NULL")
    fun getListOfUnsyncedByLogId(operateLogId: String?): MutableList<OperatePhotoDbEntity>?

    @Insert
    fun insert(entity: OperatePhotoDbEntity): Long

    /**
     * Writes all four columns at once, so passing a null syncedAt puts the photo back on the
     * unsynced list. Returns the number of rows changed.
     */
    @Query(
        "UPDATE operate_photo SET " +
                "operate_log_id = :operateLogId, " +
                "filename = :filename, " +
                "path = :path, " +
                "synced_at = :syncedAt " +
                "WHERE id = :id"
    )
    fun update(id: String?, operateLogId: String?, filename: String?, path: String?, syncedAt: Long?): Int

    @Query("DELETE FROM operate_photo WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM operate_photo WHERE operate_log_id = :operateLogId AND filename = :filename")
    fun deleteByLogAndFilename(operateLogId: String?, filename: String?)

}
