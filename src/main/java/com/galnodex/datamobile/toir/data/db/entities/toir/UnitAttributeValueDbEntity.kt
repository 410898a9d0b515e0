/*
 * Maps unit_attribute_value, which stores one optional string value per unit and attribute. The
 * unique index on (unit_id, attribute_id) allows at most one row per pair, so a second insert for
 * the same pair conflicts, and the single-column indexes serve lookups from either side.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "unit_attribute_value",
    indices = [
        Index(value = ["unit_id", "attribute_id"], unique = true),
        Index(value = ["unit_id"]),
        Index(value = ["attribute_id"]),
    ],
)
open class UnitAttributeValueDbEntity : DbEntity() {

    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String

    @ColumnInfo(name = "attribute_id")
    lateinit var attributeId: String

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "value")
    var value: String? = null

}
