package com.galnodex.datamobile.toir.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.consts.DbLogConst
import com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity

@Dao
interface ServiceLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ServiceLogDbEntity): Long

    /**
     * Newest first, capped at 1000 rows, so older entries are left out of the list.
     */
    @Query("SELECT * from ${DbLogConst.TABLE} ORDER BY ${DbLogConst.TIMESTAMP} DESC LIMIT 1000")
    fun getList(): List<ServiceLogDbEntity>

    /**
     * Removes rows strictly older than minTimestamp and returns how many were deleted.
     */
    @Query("DELETE FROM ${DbLogConst.TABLE} WHERE ${DbLogConst.TIMESTAMP} < :minTimestamp")
    fun deleteOutdatedLogs(minTimestamp: Long): Int

    @Query("DELETE FROM ${DbLogConst.TABLE}")
    fun deleteAll(): Int
}
