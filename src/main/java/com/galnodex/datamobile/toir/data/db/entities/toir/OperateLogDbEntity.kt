/*
 * Maps one operate_log entry recorded against a unit, optionally tied to a user, node, measure and
 * checklist log, with a numeric value, comment, location and ExchangeStatus; it is open so
 * OperateLogDbEntityWithData can extend it.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * Besides the unique id, the indexes cover each foreign id column so queries filtering logs by
 * user, unit, node or measure avoid a full scan.
 */
@Entity(
  tableName = "operate_log",
  indices = [
    Index(value = ["id"], unique = true),
    Index(value = ["user_id"]),
    Index(value = ["unit_id"]),
    Index(value = ["node_id"]),
    Index(value = ["measure_id"]),
  ],
)
open class OperateLogDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "id")
  lateinit var id: String
  @ColumnInfo(name = "user_id")
  var userId: String? = null
  @ColumnInfo(name = "unit_id")
  lateinit var unitId: String
  @ColumnInfo(name = "node_id")
  var nodeId: String? = null
  @ColumnInfo(name = "measure_id")
  var measureId: String? = null
  @ColumnInfo(name = "operate_value")
  var operateValue: Float? = null
  @ColumnInfo(name = "comment")
  var comment: String? = null
  @ColumnInfo(name = "exchange_status")
  lateinit var exchangeStatus: ExchangeStatus
  @ColumnInfo(name = "location")
  var location: String? = null
  @ColumnInfo(name = "checklist_log_id")
  var checklistLogId: String? = null
}
