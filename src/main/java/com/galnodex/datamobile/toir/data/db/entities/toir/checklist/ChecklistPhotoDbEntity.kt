/*
 * Room table of photo files attached to a checklist log row. Unlike the other checklist tables,
 * its primary key is the string id. The foreign key on checklist_log_id cascades, so deleting a
 * log row deletes its photos.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "checklist_photo",
    foreignKeys = [
        ForeignKey(
            entity = ChecklistLogDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["checklist_log_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["checklist_log_id", "filename"], unique = true),
    ],
)
class ChecklistPhotoDbEntity: DbEntity() {
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "checklist_doc_id")
    lateinit var checklistDocId: String
    @ColumnInfo(name = "checklist_log_id")
    lateinit var checklistLogId: String
    /**
     * Unique together with checklist_log_id, so one log row cannot hold two photos with the same
     * filename.
     */
    @ColumnInfo(name = "filename")
    lateinit var filename: String
    @ColumnInfo(name = "path")
    lateinit var path: String
    /**
     * Nullable, and null when not set; nothing in this class assigns it.
     */
    @ColumnInfo(name = "synced_at")
    var syncedAt: Long? = null
}
