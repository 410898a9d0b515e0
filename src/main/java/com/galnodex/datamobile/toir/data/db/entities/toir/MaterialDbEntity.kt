package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Only id is unique, so two materials may share a name.
 */
@Entity(
  tableName = "material",
  indices = [
    Index(value = ["id"], unique = true),
  ],
)
class MaterialDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  /**
   * Set id before insert; the unique index treats a second row with the same id as a conflict.
   */
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "name")
  lateinit var name: String
}
