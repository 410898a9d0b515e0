/*
 * Reads and writes the service log table through Room: rows go in one at a time, are read newest
 * first, and are pruned by age or wiped.
 */
package com.galnodex.datamobile.toir.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.consts.DbServiceLogConst
import com.galnodex.datamobile.toir.data.db.entities.ServiceLogDbEntity

@Dao
interface ServiceLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ServiceLogDbEntity): Long

    /**
     * Sorted by created_at with the newest first and capped at 1000 rows, so older rows are left
     * out of the result.
     */
    @Query("SELECT * from ${DbServiceLogConst.TABLE} ORDER BY ${DbServiceLogConst.CREATED_AT} DESC LIMIT 1000")
    fun getList(): List<ServiceLogDbEntity>

    /**
     * The comparison is strictly less-than, so with minTimestamp 500 a row at 499 is deleted and a
     * row at 500 is kept; returns the number of rows deleted.
     */
    @Query("DELETE FROM ${DbServiceLogConst.TABLE} WHERE ${DbServiceLogConst.CREATED_AT} < :minTimestamp")
    fun deleteOutdatedLogs(minTimestamp: Long): Int

    @Query("DELETE FROM ${DbServiceLogConst.TABLE}")
    fun deleteAll(): Int
}
