package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Deleting a node deletes its attribute values. The unique pair allows at most one value per
 * attribute per node.
 */
@Entity(
  tableName = "node_attribute_value",
  foreignKeys = [
    ForeignKey(
      entity = NodeDbEntity::class,
      parentColumns = ["id"],
      childColumns = ["nodeId"],
      onDelete = ForeignKey.CASCADE,
    )
  ],
  indices = [
    Index(value = ["nodeId"]),
    Index(value = ["nodeId", "attributeId"], unique = true),
  ],
)
open class NodeAttributeValueDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  @ColumnInfo(index = true)
  lateinit var nodeId: String
  lateinit var attributeId: String
  /**
   * Null is allowed, so an attribute can be present with no value.
   */
  var value: String? = null
}
