package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Relations join on id, which is unique but not the primary key.
 */
@Entity(
  tableName = "defect_type",
  indices = [
    Index(value = ["id"], unique = true),
  ],
)
open class DefectTypeDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "name")
  lateinit var name: String
}
