/*
 * Reads a class_measure row together with the measure whose id matches its measure_id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation

class ClassMeasureDbEntityWithData : ClassMeasureDbEntity() {
  @Relation(
    parentColumn = "measure_id",
    entityColumn = "id",
  )
  var measure: MeasureDbEntity? = null
}
