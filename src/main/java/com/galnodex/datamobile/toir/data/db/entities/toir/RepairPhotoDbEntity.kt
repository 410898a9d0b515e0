/*
 * Maps the repair_photo table, in which each row records a photo file stored against one repair
 * document.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Deleting a repair_doc row also deletes its photos. The parent column repair_doc.id has a unique
 * index, as the foreign key needs. Within one document each filename can appear only once.
 */
@Entity(
    tableName = "repair_photo",
    foreignKeys = [
        ForeignKey(
            entity = RepairDocDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["repair_doc_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["repair_doc_id", "filename"], unique = true),
    ],
)
class RepairPhotoDbEntity : DbEntity() {
    /**
     * The caller supplies this key, because it is not generated.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "repair_doc_id")
    lateinit var repairDocId: String
    @ColumnInfo(name = "path")
    lateinit var path: String
    @ColumnInfo(name = "filename")
    lateinit var filename: String
    @ColumnInfo(name = "synced_at")
    var syncedAt: Long? = null
}
