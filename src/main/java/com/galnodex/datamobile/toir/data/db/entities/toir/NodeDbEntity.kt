/*
 * Maps one node row with its id, name, owning unit id and an optional class id; it is open so
 * NodeDbEntityWithData can extend it with loaded relations.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * unit_id is not a declared foreign key, so deleting a unit leaves its nodes in place.
 */
@Entity(
  tableName = "node",
  indices = [
    Index(value = ["id"], unique = true),
    Index(value = ["unit_id"]),
    Index(value = ["class_id"]),
  ],
)
open class NodeDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "name")
  lateinit var name: String
  @ColumnInfo(name = "unit_id")
  lateinit var unitId: String
  /**
   * Nullable: a node without a class has no class_id, and a relation keyed on it then finds
   * nothing.
   */
  @ColumnInfo(name = "class_id")
  var classId: String? = null
}
