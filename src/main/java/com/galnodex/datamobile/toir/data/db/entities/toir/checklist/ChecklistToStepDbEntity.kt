/*
 * Link table that places a step in a checklist. Each row names the checklist and the step by
 * string id and holds the step's position.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The (checklist_id, checklist_step_id) pair is unique, so a step appears once in a checklist.
 */
@Entity(
    tableName = "checklist_to_step",
    indices = [
        Index(value = ["checklist_id", "checklist_step_id"], unique = true),
    ],
)
open class ChecklistToStepDbEntity: DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    @ColumnInfo(name = "checklist_step_id")
    lateinit var checklistStepId: String
    /**
     * Defaults to 1. Nothing in this table forces positions within a checklist to be distinct or
     * in sequence.
     */
    @ColumnInfo(name = "position")
    var position: Int = 1
}
