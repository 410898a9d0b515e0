/*
 * Room table of log rows for a checklist document. Each row links a document, a checklist, a step
 * and a user by string id, and holds a value and a location as text.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "checklist_log",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["checklist_doc_id"]),
    ],
)
open class ChecklistLogDbEntity: DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    /**
     * This index is not unique, so one document can hold many log rows. The logs relation in
     * ChecklistDocDbEntityWithLogs looks them up by this column.
     */
    @ColumnInfo(name = "checklist_doc_id")
    lateinit var checklistDocId: String
    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    @ColumnInfo(name = "checklist_step_id")
    lateinit var checklistStepId: String
    @ColumnInfo(name = "user_id")
    lateinit var userId: String
    @ColumnInfo(name = "value")
    var value: String? = null
    @ColumnInfo(name = "location")
    var location: String? = null
}
