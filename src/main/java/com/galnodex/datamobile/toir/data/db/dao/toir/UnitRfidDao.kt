/*
 * Stores RFID tags of units, and these statements address a tag by its value. updateOrInsert moves
 * a known value to the entity's unit or inserts it. Exchange status is kept per row but set per
 * unit.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Dao
interface UnitRfidDao {

    @Query("SELECT * FROM unit_rfid")
    fun getAll(): MutableList<UnitRfidDbEntity>

    @Query("SELECT * FROM unit_rfid WHERE exchange_status = :exchangeStatus")
    fun getAllByExchangeStatus(exchangeStatus: ExchangeStatus?): MutableList<UnitRfidDbEntity>

    @Query("SELECT * FROM unit_rfid WHERE unit_id = :unitId")
    fun getAllByUnitId(unitId: String?): MutableList<UnitRfidDbEntity>

    @Query("SELECT * FROM unit_rfid WHERE value = :value")
    fun getAllByValue(value: String?): MutableList<UnitRfidDbEntity>

    @Insert
    fun insert(entity: UnitRfidDbEntity): Long

    /**
     * Rebinds every row with this value to unitId. No other column changes.
     */
    @Query("UPDATE unit_rfid SET unit_id = :unitId WHERE value = :value")
    fun update(unitId: String?, value: String?): Int

    /**
     * Example: with tag value V on unit U1, an entity (U2, V) makes update return 1, so V now
     * points at U2 and nothing is inserted. An unseen value makes update return 0, and the full
     * entity, status included, is inserted.
     */
    @Transaction
    fun updateOrInsert(entity: UnitRfidDbEntity) {
        val updatedCount = update(
            unitId = entity.unitId,
            value = entity.value,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    /**
     * Sets the status on all tags of the unit at once.
     */
    @Query("UPDATE unit_rfid SET exchange_status = :exchangeStatus WHERE unit_id = :unitId")
    fun updateExchangeStatus(unitId: String?, exchangeStatus: ExchangeStatus?): Int

    /**
     * Deletes only the row where both unit and value match.
     */
    @Query("DELETE FROM unit_rfid WHERE unit_id = :unitId AND value = :value")
    fun delete(unitId: String?, value: String?)

    @Query("DELETE FROM unit_rfid")
    fun deleteAll()

    /**
     * Checks the value across all units, not one unit.
     */
    @Query("select EXISTS(SELECT * FROM unit_rfid WHERE value = :value)")
    fun hasRfid(value: String?): Boolean
}
