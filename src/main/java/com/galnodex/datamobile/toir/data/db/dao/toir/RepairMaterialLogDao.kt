/*
 * Stores material entries of repair logs, looked up per repair log or by the pair of repair log
 * and material. Writes use Room's entity-based insert, update and delete. updateOrInsert falls
 * back to insert when an update by primary key changes no row.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialLogDbEntityWithData

@Dao
interface RepairMaterialLogDao {

    @Transaction
    @Query("SELECT * FROM repair_material_log")
    fun getAll(): MutableList<RepairMaterialLogDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM repair_material_log WHERE repair_log_id = :logId")
    fun getAllByRepairLogId(logId: String?): MutableList<RepairMaterialLogDbEntityWithData>

    /**
     * Returns null when that log has no entry for the material. If several rows match the pair,
     * Room returns the first one.
     */
    @Nullable
    @Transaction
    @Query("SELECT * FROM repair_material_log WHERE repair_log_id = :logId AND material_id = :materialId")
    fun getItemByRepairLogAndMaterial(logId: String?, materialId: String?): RepairMaterialLogDbEntityWithData?

    @Insert
    fun insert(entity: RepairMaterialLogDbEntity): Long

    @Update
    fun update(entity: RepairMaterialLogDbEntity): Int

    @Delete
    fun delete(entity: RepairMaterialLogDbEntity)

    @Query("DELETE FROM repair_material_log")
    fun deleteAll()

    /**
     * Clears all material entries of one repair log and leaves the entries of other logs in place.
     */
    @Query("DELETE FROM repair_material_log WHERE repair_log_id = :logId")
    fun deleteByRepairLogId(logId: String?)

    @Transaction
    fun updateOrInsert(entity: RepairMaterialLogDbEntity) {
        val updatedCount = update(entity)
        if (updatedCount == 0) {
            insert(entity)
        }
    }
}
