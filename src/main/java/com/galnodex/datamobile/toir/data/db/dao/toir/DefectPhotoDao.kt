/*
 * Reads and writes photos attached to defect records through Room: single inserts, updates by id,
 * deletes by id or by defect and file name, and a read of the unsynced photos of one defect.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.consts.toir.DbDefectPhotoConst
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectPhotoDbEntity

@Dao
interface DefectPhotoDao {
    /**
     * REPLACE means a photo with the same key is overwritten by the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DefectPhotoDbEntity): Long

    /**
     * Also sets id to the id it matched on, so the key stays the same; returns 0 when no photo has
     * that id.
     */
    @Query(
        "UPDATE ${DbDefectPhotoConst.TABLE} " +
                "SET " +
                "${DbDefectPhotoConst.ID}           = :id, " +
                "${DbDefectPhotoConst.DEFECT_LOG_ID} = :defectLogId, " +
                "${DbDefectPhotoConst.FILENAME}      = :filename, " +
                "${DbDefectPhotoConst.PATH}          = :path, " +
                "${DbDefectPhotoConst.SYNCED_AT}     = :syncedAt " +
                "WHERE ${DbDefectPhotoConst.ID} = :id"
    )
    fun update(
        id: String,
        defectLogId: String,
        filename: String,
        path: String,
        syncedAt: Long?,
    ): Int

    @Query(
        "DELETE FROM ${DbDefectPhotoConst.TABLE} " +
                "WHERE ${DbDefectPhotoConst.ID} = :id"
    )
    fun delete(id: String)

    /**
     * Deletes every photo of that defect with the given file name, while photos of other defects
     * with the same name stay.
     */
    @Query(
        "DELETE FROM ${DbDefectPhotoConst.TABLE} " +
                "WHERE ${DbDefectPhotoConst.DEFECT_LOG_ID} = :defectLogId " +
                "AND ${DbDefectPhotoConst.FILENAME} = :filename"
    )
    fun deleteByLogAndFilename(defectLogId: String, filename: String)

    @Query("SELECT * FROM ${DbDefectPhotoConst.TABLE}")
    fun getList(): List<DefectPhotoDbEntity>

    /**
     * Unsynced here means synced_at equals 0; a row whose synced_at is NULL does not satisfy = 0
     * and is left out.
     */
    @Query(
        "SELECT * FROM ${DbDefectPhotoConst.TABLE} " +
                "WHERE ${DbDefectPhotoConst.DEFECT_LOG_ID} = :defectLogId " +
                "AND ${DbDefectPhotoConst.SYNCED_AT} = 0"
    )
    fun getListOfUnsyncedByLogId(defectLogId: String): List<DefectPhotoDbEntity>
}
