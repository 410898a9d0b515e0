package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * A node can have many barcodes, while one barcode value belongs to at most one node.
 */
@Entity(
  tableName = "node_barcode",
  indices = [
    Index(value = ["node_id"]),
    Index(value = ["value"], unique = true),
  ],
)
class NodeBarcodeDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "node_id")
  lateinit var nodeId: String
  @ColumnInfo(name = "value")
  var value: String? = null
}
