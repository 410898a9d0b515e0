package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData

@Dao
interface ChecklistLogDao {

    @Query("SELECT * FROM checklistLogs WHERE checklistDocId =:id")
    fun getAllByDocId(id: String): List<ChecklistLogDbEntityWithData>

    /**
     * Returns 0 when no log has this id. Callers can use that to tell a missed write from a
     * successful one.
     */
    @Query(
        "UPDATE checklistLogs " +
                "SET value = :value, fillingUserId = :userId, geolocation = :location, updatedAt = :updatedAt " +
                "WHERE id = :id"
    )
    fun updateValue(id: String, value: String, userId: String, location: String, updatedAt: Long): Int

    /**
     * Only the value and updatedAt change. fillingUserId and geolocation keep what the last fill
     * wrote.
     */
    @Query(
        "UPDATE checklistLogs SET value = NULL, updatedAt = :updatedAt WHERE id = :logId"
    )
    fun setNullValue(logId: String, updatedAt: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistLogDbEntity): Long

    @Query("DELETE FROM checklistLogs WHERE id = :id")
    fun delete(id: String)
}
