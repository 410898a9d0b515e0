/*
 * Maps the repair_material_value table, in which each row gives the quantity of one material for
 * one repair type.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "repair_material_value",
    indices = [
        Index(value = ["repair_type_id", "material_id"], unique = true),
        Index(value = ["repair_type_id"]),
        Index(value = ["material_id"]),
    ],
)
open class RepairMaterialValueDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "repair_type_id")
    lateinit var repairTypeId: String
    @ColumnInfo(name = "material_id")
    lateinit var materialId: String
    /**
     * Nullable, so a pair can exist without a quantity.
     */
    @ColumnInfo(name = "quantity")
    var quantity: Float? = null
}
