package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * There are no foreign keys here, so deleting a unit, node or user leaves these log rows in place.
 */
@Entity(
  tableName = "operate_log",
  indices = [
    Index(value = ["operateAt"]),
    Index(value = ["userId"]),
    Index(value = ["unitId"]),
    Index(value = ["nodeId"]),
    Index(value = ["checklistLogId"]),
  ],
)
open class OperateLogDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  lateinit var id: String
  /**
   * Nullable; the user relation is then null.
   */
  var userId: String? = null
  lateinit var unitId: String
  var nodeId: String? = null
  var measureId: String? = null
  /**
   * Nullable, so a log entry can exist without a measured value.
   */
  var operateValue: Float? = null
  var comment: String? = null
  lateinit var exchangeStatus: ExchangeStatus
  var location: String? = null
  var checklistLogId: String? = null
}
