/*
 * Reads a node with its unit, a class_measure row sharing its class_id, and every attribute value
 * whose node_id equals its id, each value carrying its attribute.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation

class NodeDbEntityWithData : NodeDbEntity() {
  @Relation(
    entity = UnitDbEntity::class,
    parentColumn = "unit_id",
    entityColumn = "id",
  )
  var unit: UnitDbEntityWithData? = null

  @Relation(
    entity = ClassMeasureDbEntity::class,
    parentColumn = "class_id",
    entityColumn = "class_id",
  )
  var classMeasure: ClassMeasureDbEntity? = null

  @Relation(
    entity = NodeAttributeValueDbEntity::class,
    parentColumn = "id",
    entityColumn = "node_id",
  )
  var attrValues: List<NodeAttributeValueDbEntityWithData>? = null
}
