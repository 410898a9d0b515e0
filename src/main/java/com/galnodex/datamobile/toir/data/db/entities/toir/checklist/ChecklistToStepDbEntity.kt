package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Position is part of the key, so one step can appear twice in a checklist at different positions.
 */
@Entity(
    tableName = "toir_refs_checklists_to_checklist_steps",
    primaryKeys = [
        "checklist_id",
        "checklist_step_id",
        "position"
    ]
)
open class ChecklistToStepDbEntity: DbEntity() {
    /**
     * Not part of the key here, unlike the other tables.
     */
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    @ColumnInfo(name = "checklist_step_id")
    lateinit var checklistStepId: String
    var position: Int = 1
}
