package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The id index is not unique, so two measure rows may share an id.
 */
@Entity(
  tableName = "measure",
  indices = [
    Index(value = ["id"]),
  ],
)
class MeasureDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "name")
  lateinit var name: String
}
