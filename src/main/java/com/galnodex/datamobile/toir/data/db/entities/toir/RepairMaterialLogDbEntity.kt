/*
 * Maps the repair_material_log table, in which each row records a material and its quantities for
 * one repair log.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Deleting a repair_log row also deletes its material rows. The foreign key targets repair_log.id,
 * which carries a unique index.
 */
@Entity(
    tableName = "repair_material_log",
    foreignKeys = [
        ForeignKey(
            entity = RepairLogDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["repair_log_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["row_id"], unique = true),
        Index(value = ["repair_log_id"]),
        Index(value = ["material_id"]),
    ],
)
open class RepairMaterialLogDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "repair_log_id")
    lateinit var repairLogId: String
    @ColumnInfo(name = "material_id")
    lateinit var materialId: String
    /**
     * Quantities are stored as text, and the quantity itself is required.
     */
    @ColumnInfo(name = "qty")
    lateinit var qty: String
    /**
     * Stays null until a selection is stored.
     */
    @ColumnInfo(name = "selected_qty")
    var selectedQty: String? = null
}
