package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Neither index is unique, so a node can have many barcodes and one barcode can match several
 * nodes.
 */
@Entity(
  tableName = "node_barcode",
  indices = [
    Index(value = ["nodeId"]),
    Index(value = ["value"]),
  ]
)
class NodeBarcodeDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  @ColumnInfo(index = true)
  lateinit var nodeId: String
  var value: String? = null
}
