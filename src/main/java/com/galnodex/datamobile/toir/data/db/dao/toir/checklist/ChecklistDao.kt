/*
 * Reads, writes and clears checklist rows; updateOrInsert is the upsert path, renaming a stored
 * row by id and inserting the entity only when no row matched.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity

@Dao
interface ChecklistDao {

    @Query("SELECT * FROM checklist")
    fun getAll(): List<ChecklistDbEntity>

    @Query("UPDATE checklist SET name = :name WHERE id = :id")
    fun update(id: String, name: String?): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistDbEntity): Long

    @Query("DELETE FROM checklist WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM checklist")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: ChecklistDbEntity) {
        // Only the name is written here, so for a stored id the other columns keep their values; a
        // count of 0 (id absent) leads to the insert.
        if (update(entity.id, entity.name) == 0) {
            insert(entity)
        }
    }
}
