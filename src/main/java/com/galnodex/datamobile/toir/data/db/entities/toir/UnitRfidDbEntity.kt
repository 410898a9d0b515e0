/*
 * Maps unit_rfid, which binds RFID values to units. The unique index on value alone means a tag
 * value belongs to at most one unit, while a unit may own several tags. exchangeStatus records
 * each row's exchange state and must be set before the row is written.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Entity(
    tableName = "unit_rfid",
    indices = [
        Index(value = ["unit_id"]),
        Index(value = ["value"], unique = true),
    ],
)
class UnitRfidDbEntity : DbEntity() {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String

    @ColumnInfo(name = "value")
    var value: String? = null

    @ColumnInfo(name = "exchange_status")
    lateinit var exchangeStatus: ExchangeStatus
}
