/*
 * Loads a defect log row with its user, defect type, unit, node and checklist log, each fetched by
 * Room as a separate lookup on the target table's id column; unit and node arrive as WithData
 * types, so their own nested relations load too.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity

class DefectLogDbEntityWithData : DefectLogDbEntity() {
  @Relation(
    parentColumn = "user_id",
    entityColumn = "id",
  )
  /**
   * Each related field is null when its id column is null or no row has that id.
   */
  var user: UserDbEntity? = null

  @Relation(
    parentColumn = "defect_type_id",
    entityColumn = "id",
  )
  var defectType: DefectTypeDbEntity? = null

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
  var node: NodeDbEntityWithData? = null

  @Relation(
    entity = ChecklistLogDbEntity::class,
    parentColumn = "checklist_log_id",
    entityColumn = "id",
  )
  var checklistLog: ChecklistLogDbEntity? = null
}
