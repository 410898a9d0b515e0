package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Deleting a unit deletes its nodes through the cascade, and with them their rfid rows and
 * attribute values.
 */
@Entity(
  tableName = "node",
  foreignKeys = [
    ForeignKey(
      entity = UnitDbEntity::class,
      parentColumns = ["id"],
      childColumns = ["unitId"],
      onDelete = ForeignKey.CASCADE,
    )
  ],
  indices = [
    Index(value = ["unitId"]),
    Index(value = ["name"]),
    Index(value = ["classId"]),
  ],
)
open class NodeDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  lateinit var name: String
  @ColumnInfo(index = true)
  lateinit var unitId: String
  /**
   * Nullable; a node with no class gets no classMeasure.
   */
  @ColumnInfo(index = true)
  var classId: String? = null
}
