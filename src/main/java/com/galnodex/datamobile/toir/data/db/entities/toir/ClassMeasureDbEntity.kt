/*
 * Maps one class_measure row linking a class id to a measure id; the class is open so
 * ClassMeasureDbEntityWithData can extend it.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Entity
import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * The unique pair lets a class list each measure only once.
 */
@Entity(
  tableName = "class_measure",
  indices = [
    Index(value = ["class_id", "measure_id"], unique = true),
    Index(value = ["class_id"]),
    Index(value = ["measure_id"]),
  ],
)
open class ClassMeasureDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "class_id")
  lateinit var classId: String
  @ColumnInfo(name = "measure_id")
  lateinit var measureId: String
}
