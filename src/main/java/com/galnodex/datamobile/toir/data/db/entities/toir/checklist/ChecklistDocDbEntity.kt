package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

@Entity(tableName = "toir_docs_checklists")
open class ChecklistDocDbEntity: DbEntity() {
    @PrimaryKey
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    lateinit var id: String
    lateinit var number: String
    var date: Long? = null
    /**
     * Holds the checklist's string id, not its rowId; the checklist relation joins on it.
     */
    @ColumnInfo(name = "checklist_id")
    lateinit var checklistId: String
    /**
     * Optional; when null, the matching unit or node relation stays null.
     */
    @ColumnInfo(name = "unit_id")
    var unitId: String? = null
    @ColumnInfo(name = "node_id")
    var nodeId: String? = null
    lateinit var status: ChecklistDocStatus
}
