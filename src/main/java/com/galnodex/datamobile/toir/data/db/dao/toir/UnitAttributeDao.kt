/*
 * Keeps unit attribute definitions. updateOrInsert renames a stored id or inserts a new attribute,
 * and the deletes remove one id or all rows.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitAttributeDbEntity

@Dao
interface UnitAttributeDao {

    @Query("SELECT * FROM unit_attribute")
    fun getAll(): MutableList<UnitAttributeDbEntity>

    @Insert
    fun insert(entity: UnitAttributeDbEntity): Long

    @Query(
        "UPDATE unit_attribute SET " +
                "name = :name " +
                "WHERE id = :id"
    )
    fun update(id: String?, name: String?): Int

    /**
     * The update changes only name. When it matches no row, the whole entity is inserted, with
     * both steps in one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: UnitAttributeDbEntity) {
        val updatedCount = update(
            id = entity.id,
            name = entity.name,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Query("DELETE FROM unit_attribute WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM unit_attribute")
    fun deleteAll()
}
