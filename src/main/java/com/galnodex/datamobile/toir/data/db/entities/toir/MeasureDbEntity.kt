package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The unique name index rejects a second measure with the same name, even if its id differs.
 */
@Entity(
  tableName = "measure",
  indices = [Index(value = ["name"], unique = true)]
)
class MeasureDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  lateinit var name: String
}
