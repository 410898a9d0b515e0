/*
 * Keeps repair types, listed in full or by unit group. updateOrInsert refreshes the name and
 * unit_group_id of a stored id and otherwise inserts the entity.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntityWithData

@Dao
interface RepairTypeDao {

    @Transaction
    @Query("SELECT * FROM repair_type")
    fun getAll(): MutableList<RepairTypeDbEntityWithData>

    /**
     * A null unitGroupId matches no row, since "= NULL" is never true.
     */
    @Transaction
    @Query("SELECT * FROM repair_type WHERE unit_group_id = :unitGroupId")
    fun getAllByUnitGroup(unitGroupId: String?): MutableList<RepairTypeDbEntityWithData>

    @Insert
    fun insert(entity: RepairTypeDbEntity): Long

    @Query(
        "UPDATE repair_type SET " +
                "name = :name, " +
                "unit_group_id = :unitGroupId " +
                "WHERE id = :id"
    )
    fun update(id: String?, name: String?, unitGroupId: String?): Int

    /**
     * The update and the fallback insert share one transaction. An update count of 0 means the id
     * is new.
     */
    @Transaction
    fun updateOrInsert(entity: RepairTypeDbEntity) {
        val updatedCount = update(
            id = entity.id,
            name = entity.name,
            unitGroupId = entity.unitGroupId,
        )
        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM repair_type WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM repair_type")
    fun deleteAll()
}
