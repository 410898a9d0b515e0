/*
 * Maps a link table that pairs repair documents with checklist documents by their string ids, so
 * one repair document can link to many checklist documents and the reverse. No index is unique on
 * the pair, so the same pair can be stored twice.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "repair_doc_to_checklist_doc",
    indices = [
        Index(value = ["row_id"], unique = true),
        Index(value = ["repair_doc_id"]),
        Index(value = ["checklist_doc_id"]),
    ],
)
open class RepairDocToChecklistDocDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "repair_doc_id")
    lateinit var repairDocId: String
    @ColumnInfo(name = "checklist_doc_id")
    lateinit var checklistDocId: String
}
