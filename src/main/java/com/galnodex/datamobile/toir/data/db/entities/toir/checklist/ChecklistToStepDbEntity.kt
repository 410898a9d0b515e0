package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Position is part of the key, so one step can appear twice in a checklist at different positions.
 */
@Entity(
    tableName = "checklist_to_step",
    indices = [
        Index(value = ["checklist_id", "checklist_step_id"], unique = true),
    ],
)
open class ChecklistToStepDbEntity: DbEntity() {
    /**
     * Not part of the key here, unlike the other tables.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    @ColumnInfo(name = "checklist_step_id")
    lateinit var checklistStepId: String
    @ColumnInfo(name = "position")
    var position: Int = 1
}
