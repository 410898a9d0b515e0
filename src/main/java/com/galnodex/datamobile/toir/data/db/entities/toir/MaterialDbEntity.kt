package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
  tableName = "material",
  indices = [Index(value = ["name"])],
)
/**
 * The name index is not unique, so two materials may share a name.
 */
class MaterialDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  lateinit var name: String
}
