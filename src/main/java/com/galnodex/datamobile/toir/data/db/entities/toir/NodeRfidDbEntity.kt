package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Entity(
  tableName = "node_rfid",
  indices = [Index(value = ["nodeId"], unique = true), Index(value = ["value"], unique = true)],
  foreignKeys = [
    ForeignKey(
      entity = NodeDbEntity::class,
      parentColumns = ["id"],
      childColumns = ["nodeId"],
      onDelete = ForeignKey.CASCADE,
    ),
  ]
)
class NodeRfidDbEntity : DbEntity() {
  @PrimaryKey
  var rowId: Long? = null
  @ColumnInfo(index = true)
  lateinit var nodeId: String
  var value: String? = null
  lateinit var exchangeStatus: ExchangeStatus
}
