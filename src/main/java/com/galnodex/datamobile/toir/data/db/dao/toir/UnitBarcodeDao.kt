/*
 * Stores unit barcodes, read in full, per unit or by barcode value. It uses Room's entity-based
 * insert, update and delete. updateOrInsert inserts when an update by primary key changes no row.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitBarcodeDbEntityWithData

@Dao
interface UnitBarcodeDao {

    @Transaction
    @Query("SELECT * FROM unit_barcode")
    fun getAll(): MutableList<UnitBarcodeDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM unit_barcode WHERE unit_id = :unitId")
    fun getAllByUnitId(unitId: String?): MutableList<UnitBarcodeDbEntityWithData>

    /**
     * Returns every row with this value, not just one, so the list can span several units.
     */
    @Transaction
    @Query("SELECT * FROM unit_barcode WHERE value = :value")
    fun getAllByValue(value: String?): MutableList<UnitBarcodeDbEntityWithData>

    @Insert
    fun insert(entity: UnitBarcodeDbEntity): Long

    @Update
    fun update(entity: UnitBarcodeDbEntity): Int

    @Transaction
    fun updateOrInsert(entity: UnitBarcodeDbEntity) {
        val updatedCount = update(entity)
        if (updatedCount == 0) {
            insert(entity)
        }
    }

    @Delete
    fun delete(entity: UnitBarcodeDbEntity)

    @Query("DELETE FROM unit_barcode")
    fun deleteAll()

    /**
     * Checks the unit and value together, so the same value on another unit gives false. EXISTS
     * gives 0 or 1, which Room maps to a Boolean.
     */
    @Query("select EXISTS(SELECT * FROM unit_barcode WHERE unit_id = :unitId AND value = :value)")
    fun hasBarcode(unitId: String?, value: String?): Boolean
}
