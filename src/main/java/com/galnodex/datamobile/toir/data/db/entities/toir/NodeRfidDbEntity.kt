/*
 * Maps one node_rfid row pairing a node id with a value and an ExchangeStatus.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * A node may have many rows, but the unique index lets a value appear in only one row; several
 * null values do not conflict in SQLite.
 */
@Entity(
  tableName = "node_rfid",
  indices = [
    Index(value = ["node_id"]),
    Index(value = ["value"], unique = true),
  ],
)
class NodeRfidDbEntity : DbEntity() {
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "row_id")
  var rowId: Long? = null
  @ColumnInfo(name = "node_id")
  lateinit var nodeId: String
  @ColumnInfo(name = "value")
  var value: String? = null
  @ColumnInfo(name = "exchange_status")
  lateinit var exchangeStatus: ExchangeStatus
}
