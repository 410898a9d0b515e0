/*
 * Holds material quantities per repair type. These statements address a row by the pair
 * repair_type_id and material_id, not by a single id. updateOrInsert sets the quantity of a stored
 * pair or inserts a new row, and delete removes one pair.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntityWithData

@Dao
interface RepairMaterialValueDao {

    @Transaction
    @Query("SELECT * FROM repair_material_value")
    fun getAll(): MutableList<RepairMaterialValueDbEntityWithData>

    @Insert
    fun insert(entity: RepairMaterialValueDbEntity): Long

    /**
     * Changes only quantity. Every row with the pair is updated and the count is returned, which
     * is 0 when the pair is new.
     */
    @Query(
        "UPDATE repair_material_value SET " +
                "quantity = :quantity " +
                "WHERE repair_type_id = :repairTypeId AND material_id = :materialId"
    )
    fun update(repairTypeId: String?, materialId: String?, quantity: Float?): Int

    /**
     * Example: with pair (T1, M1) stored at quantity 2, an entity with quantity 5 updates it and
     * skips insert. Pair (T1, M2), not stored, updates nothing, so the entity is inserted. Both
     * steps share one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: RepairMaterialValueDbEntity) {
        val updatedCount = update(
            repairTypeId = entity.repairTypeId,
            materialId = entity.materialId,
            quantity = entity.quantity,
        )
        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM repair_material_value WHERE repair_type_id = :repairTypeId AND material_id = :materialId")
    fun delete(repairTypeId: String?, materialId: String?)

    @Query("DELETE FROM repair_material_value")
    fun deleteAll()
}
