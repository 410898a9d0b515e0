/*
 * Room table for a checklist document. Each row refers to one checklist through checklist_id, and
 * may refer to a unit and a node by their string ids. Subclasses load those rows through Room
 * relations.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

@Entity(
    tableName = "checklist_doc",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["id", "checklist_id"], unique = true),
    ],
)
open class ChecklistDocDbEntity: DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "number")
    lateinit var number: String
    @ColumnInfo(name = "date")
    var date: Long? = null
    /**
     * ChecklistDocDbEntityWithChecklist matches this column against checklist.id to load the
     * checklist.
     */
    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    /**
     * When this is null, no unit row can match, so the unit relation stays null.
     */
    @ColumnInfo(name = "unit_id")
    var unitId: String? = null
    @ColumnInfo(name = "node_id")
    var nodeId: String? = null
    @ColumnInfo(name = "status")
    lateinit var status: ChecklistDocStatus
}
