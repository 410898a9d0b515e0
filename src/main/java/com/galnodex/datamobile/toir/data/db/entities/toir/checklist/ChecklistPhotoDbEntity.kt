package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(tableName = "toir_docs_checklists_photos")
class ChecklistPhotoDbEntity: DbEntity() {
    /**
     * Unlike the other tables here, this one is keyed by its own string id rather than a row_id.
     */
    @PrimaryKey
    lateinit var id: String
    @ColumnInfo(name = "checklist_doc_id") lateinit var checklistDocId: String
    /**
     * Each photo references both its doc and the specific log it belongs to.
     */
    @ColumnInfo(name = "checklist_log_id") lateinit var checklistLogId: String
    @ColumnInfo(name = "filename") lateinit var filename: String
    @ColumnInfo(name = "path") lateinit var path: String
    @ColumnInfo(name = "synced_at") var syncedAt: Long? = null
}
