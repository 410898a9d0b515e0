/*
 * Loads an operate log row with its user, unit, node, measure and checklist log, each fetched by
 * Room through a separate query on the target table's id column.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity

class OperateLogDbEntityWithData : OperateLogDbEntity() {
  @Relation(
    parentColumn = "user_id",
    entityColumn = "id",
  )
  var user: UserDbEntity? = null

  @Relation(
    entity = UnitDbEntity::class,
    parentColumn = "unit_id",
    entityColumn = "id",
  )
  var unit: UnitDbEntityWithData? = null

  @Relation(
    entity = NodeDbEntity::class,
    parentColumn = "node_id",
    entityColumn = "id",
  )
  /**
   * The node comes as NodeDbEntityWithData, so its unit, class_measure row and attribute values
   * load too; it is null when node_id is null.
   */
  var node: NodeDbEntityWithData? = null

  @Relation(
    parentColumn = "measure_id",
    entityColumn = "id",
  )
  var measure: MeasureDbEntity? = null

  @Relation(
    entity = ChecklistLogDbEntity::class,
    parentColumn = "checklist_log_id",
    entityColumn = "id",
  )
  var checklistLog: ChecklistLogDbEntity? = null
}
