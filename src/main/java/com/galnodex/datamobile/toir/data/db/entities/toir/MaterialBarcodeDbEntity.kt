package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The key is the pair: a material can have several barcodes, and one barcode can belong to
 * several materials. Deleting the material leaves its barcodes in place.
 */
@Entity(
  tableName = "material_barcode",
  primaryKeys = ["material_id", "value"],
  indices = [
    Index(value = ["material_id"]),
    Index(value = ["value"]),
  ],
)
class MaterialBarcodeDbEntity : DbEntity() {
  @ColumnInfo(name = "material_id")
  lateinit var materialId: String
  @ColumnInfo(name = "value")
  lateinit var value: String
}
