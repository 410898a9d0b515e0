/*
 * Maps one stored photo of a defect log, keeping its filename, file path and an optional sync
 * time.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ForeignKey
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * defectLogId is a foreign key, so deleting a defect log deletes its photo rows.
 */
@Entity(
  tableName = "defect_photo",
  foreignKeys = [
    ForeignKey(
      entity = DefectLogDbEntity::class,
      parentColumns = ["id"],
      childColumns = ["defect_log_id"],
      onDelete = ForeignKey.CASCADE,
    ),
  ],
  indices = [
    Index(value = ["defect_log_id", "filename"], unique = true),
  ],
)
/**
 * The unique pair index lets one defect log hold a given filename only once, while other logs may
 * reuse that filename.
 */
class DefectPhotoDbEntity : DbEntity() {
  /**
   * A plain string key with no autoGenerate, so each row needs its id set before insert.
   */
  @PrimaryKey
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "defect_log_id")
  lateinit var defectLogId: String
  @ColumnInfo(name = "filename")
  lateinit var filename: String
  @ColumnInfo(name = "path")
  lateinit var path: String
  /**
   * Nullable, so a row can be inserted before this value is known.
   */
  @ColumnInfo(name = "synced_at")
  var syncedAt: Long? = null
}
