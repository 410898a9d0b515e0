package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation

class NodeDbEntityWithData : NodeDbEntity() {
  @Relation(
    entity = UnitDbEntity::class,
    parentColumn = "unitId",
    entityColumn = "id",
  )
  var unit: UnitDbEntityWithData? = null

  /**
   * Single object: if several class-measure rows share the classId, only one is kept.
   */
  @Relation(
    entity = ClassMeasureDbEntity::class,
    parentColumn = "classId",
    entityColumn = "classId",
  )
  var classMeasure: ClassMeasureDbEntity? = null

  /**
   * Each value is loaded together with its attribute row.
   */
  @Relation(
    entity = NodeAttributeValueDbEntity::class,
    parentColumn = "id",
    entityColumn = "nodeId",
  )
  var attrValues: List<NodeAttributeValueDbEntityWithData>? = null
}
