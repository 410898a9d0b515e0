/*
 * Maps one attribute value of a node, joining a node id to an attribute id; the class is open so
 * NodeAttributeValueDbEntityWithData can add the attribute it points to.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The unique pair allows at most one value per attribute per node.
 */
@Entity(
  tableName = "node_attribute_value",
  indices = [
    Index(value = ["node_id", "attribute_id"], unique = true),
    Index(value = ["node_id"]),
    Index(value = ["attribute_id"]),
  ],
)
open class NodeAttributeValueDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "node_id")
  lateinit var nodeId: String
  @ColumnInfo(name = "attribute_id")
  lateinit var attributeId: String
  /**
   * Nullable, so a node may have a row for an attribute with no value recorded.
   */
  @ColumnInfo(name = "value")
  var value: String? = null
}
