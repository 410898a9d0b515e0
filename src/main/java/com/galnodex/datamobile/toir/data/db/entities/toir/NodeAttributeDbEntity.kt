package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Attribute names are unique across the table.
 */
@Entity("node_attribute", indices = [Index("name", unique = true)])
class NodeAttributeDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  lateinit var name: String
}
