package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Entity(
    tableName = "repair_log",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["user_id"]),
        Index(value = ["unit_id"]),
        Index(value = ["node_id"]),
        Index(value = ["repair_type_id"]),
        Index(value = ["defect_log_id"]),
    ],
)
open class RepairLogDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    /**
     * Holds the string id of a repair_doc row, which is the column that RepairDocDbEntityWithData
     * joins on.
     */
    @ColumnInfo(name = "repair_id")
    lateinit var repairId: String
    @ColumnInfo(name = "user_id")
    var userId: String? = null
    /**
     * Required, unlike node_id, which may be null.
     */
    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String
    @ColumnInfo(name = "node_id")
    var nodeId: String? = null
    @ColumnInfo(name = "comment")
    var comment: String? = null
    @ColumnInfo(name = "repair_type_id")
    var repairTypeId: String? = null
    @ColumnInfo(name = "defect_log_id")
    var defectLogId: String? = null
    /**
     * Non-null, so it must be set before insert.
     */
    @ColumnInfo(name = "exchange_status")
    lateinit var exchangeStatus: ExchangeStatus
    @ColumnInfo(name = "location")
    var location: String? = null
}
