package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Open so that ClassMeasureDbEntityWithData can extend it. Both link columns are indexed because
 * relations look rows up by classId.
 */
open class ClassMeasureDbEntity : DbEntity() {
  /**
   * Left null on insert so that SQLite assigns the row id.
   */
  @PrimaryKey
  var rowId: Long? = null
  @ColumnInfo(index = true)
  lateinit var classId: String
  @ColumnInfo(index = true)
  lateinit var measureId: String
}
