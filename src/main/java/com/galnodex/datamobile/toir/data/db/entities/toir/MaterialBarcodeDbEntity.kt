package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The key is the pair, but value is also unique on its own. One barcode can belong to only one
 * material, while a material can have several barcodes. Deleting the material deletes its
 * barcodes.
 */
@Entity(
  tableName = "material_barcode",
  primaryKeys = ["materialId", "value"],
  foreignKeys = [
    ForeignKey(
      entity = MaterialDbEntity::class,
      parentColumns = ["id"],
      childColumns = ["materialId"],
      onDelete = ForeignKey.CASCADE,
    ),
  ],
  indices = [
    Index(value = ["materialId"]),
    Index(value = ["value"], unique = true),
  ],
)
class MaterialBarcodeDbEntity : DbEntity() {
  @ColumnInfo(index = true)
  lateinit var materialId: String
  lateinit var value: String
}
