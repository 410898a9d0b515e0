/*
 * Reads and writes defect types through Room, with an update-or-insert by id that changes only the
 * name of existing rows.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.toir.DbDefectTypeConst
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity

@Dao
interface DefectTypeDao {
    /**
     * IGNORE means a conflicting insert is dropped and returns -1, so updateOrInsert relies on
     * update to change existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: DefectTypeDbEntity): Long

    @Query(
        "UPDATE ${DbDefectTypeConst.TABLE} " +
                "SET ${DbDefectTypeConst.NAME} = :name " +
                "WHERE ${DbDefectTypeConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
    ): Int

    @Transaction
    fun updateOrInsert(entity: DefectTypeDbEntity) {
        if (
            update(
                id = entity.id,
                name = entity.name,
            ) == 0
        ) insert(entity)
    }

    @Query(
        "DELETE FROM ${DbDefectTypeConst.TABLE} " +
                "WHERE ${DbDefectTypeConst.ID} = :id"
    )
    fun delete(id: String)

    /**
     * Sorted by name in ascending order; types with equal names come back in no defined order.
     */
    @Query("SELECT * FROM ${DbDefectTypeConst.TABLE} ORDER BY ${DbDefectTypeConst.NAME} ASC")
    fun getAll(): List<DefectTypeDbEntity>

    @Query("DELETE FROM ${DbDefectTypeConst.TABLE}")
    fun deleteAll()
}
