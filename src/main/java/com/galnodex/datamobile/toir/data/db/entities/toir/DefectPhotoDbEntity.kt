package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
  tableName = "defect_photo",
  indices = [Index(value = ["defectLogId"])],
)
/**
 * No foreign key on defectLogId, so deleting a defect log does not delete its photo rows.
 */
class DefectPhotoDbEntity : DbEntity() {
  /**
   * String key supplied by the caller; inserting a second photo with the same id conflicts.
   */
  @PrimaryKey
  lateinit var id: String
  @ColumnInfo(index = true)
  lateinit var defectLogId: String
  lateinit var filename: String
  lateinit var path: String
  var syncedAt: Long? = null
}
