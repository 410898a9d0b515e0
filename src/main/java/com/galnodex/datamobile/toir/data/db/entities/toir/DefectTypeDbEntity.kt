package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Relations join on id, which is neither the primary key nor unique here.
 */
open class DefectTypeDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  lateinit var name: String
}
