/*
 * Maps the repair_type_to_checklist link table, where each row ties one repair type id to one
 * checklist id, so a repair type can have several checklists and a checklist several repair types.
 * No index makes a pair unique, so the same link can be stored twice.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "repair_type_to_checklist",
    indices = [
        Index(value = ["row_id"], unique = true),
        Index(value = ["repair_type_id"]),
        Index(value = ["checklist_id"]),
    ],
)
open class RepairTypeToChecklistDbEntity : DbEntity() {

    @ColumnInfo(name = "repair_type_id")
    lateinit var repairTypeId: String

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
}
