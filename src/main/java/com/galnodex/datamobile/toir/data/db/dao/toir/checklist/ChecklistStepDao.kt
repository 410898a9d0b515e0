/*
 * Keeps checklist step rows. updateOrInsert first updates a step by id and inserts it only when
 * the update matched nothing, both in one transaction.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

@Dao
interface ChecklistStepDao {

    @Query("SELECT * FROM checklist_step")
    fun getAll(): List<ChecklistStepDbEntity>

    @Query("UPDATE checklist_step SET name = :name, description = :description, data_type = :dataType WHERE id = :id")
    fun update(id: String, name: String?, description: String?, dataType: ChecklistStepDataType): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistStepDbEntity): Long

    @Query("DELETE FROM checklist_step WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM checklist_step")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: ChecklistStepDbEntity) {
        // name, description and dataType overwrite the stored values, nulls included; a count of 0
        // means the id is absent, so the entity is inserted.
        if (update(entity.id, entity.name, entity.description, entity.dataType) == 0) {
            insert(entity)
        }
    }
}
