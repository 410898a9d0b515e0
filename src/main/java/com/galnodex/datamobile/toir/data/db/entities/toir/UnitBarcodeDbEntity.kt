/*
 * Maps unit_barcode, which links barcode values to unit ids. The unique (unit_id, value) index
 * forbids the same barcode twice on one unit but lets several units share a value, and SQLite
 * treats null values as distinct there.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "unit_barcode",
    indices = [
        Index(value = ["unit_id"]),
        Index(value = ["value"]),
        Index(value = ["unit_id", "value"], unique = true),
    ],
)
open class UnitBarcodeDbEntity : DbEntity() {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String

    @ColumnInfo(name = "value")
    var value: String? = null
}
