/*
 * Stores attribute values per unit, addressed by the pair unit_id and attribute_id. updateOrInsert
 * replaces the value of a stored pair or inserts a new row, and delete removes one pair.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeValueDbEntityWithData

@Dao
interface UnitAttributeValueDao {

    @Transaction
    @Query("SELECT * FROM unit_attribute_value")
    fun getAll(): MutableList<UnitAttributeValueDbEntityWithData>

    @Insert
    fun insert(entity: UnitAttributeValueDbEntity): Long

    /**
     * Every row with the pair gets the new value. The return is how many rows changed, which is 0
     * when the pair is absent.
     */
    @Query(
        "UPDATE unit_attribute_value SET " +
                "value = :value " +
                "WHERE unit_id = :unitId AND attribute_id = :attributeId"
    )
    fun update(unitId: String?, attributeId: String?, value: String?): Int

    /**
     * Example: with unit U1 and attribute A1 stored, the value is updated in place. For U1 with A2
     * not stored, update returns 0, so the entity is inserted. Both steps share one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: UnitAttributeValueDbEntity) {
        val updatedCount = update(
            unitId = entity.unitId,
            attributeId = entity.attributeId,
            value = entity.value,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM unit_attribute_value WHERE unit_id = :unitId AND attribute_id = :attributeId")
    fun delete(unitId: String?, attributeId: String?)

    @Query("DELETE FROM unit_attribute_value")
    fun deleteAll()
}
