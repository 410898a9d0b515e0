package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * DB сущность журнала дефектов
 */
@Entity(
    tableName = "defect_log",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["defect_type_id"], name = "defect_table_type_id"),
        Index(value = ["unit_id"]),
        Index(value = ["node_id"]),
    ],
)
open class DefectLogDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "user_id")
    var userId: String? = null
    @ColumnInfo(name = "defect_type_id")
    var typeId: String? = null
    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String
    @ColumnInfo(name = "node_id")
    var nodeId: String? = null
    @ColumnInfo(name = "description")
    var description: String? = null
    @ColumnInfo(name = "comment")
    var comment: String? = null
    @ColumnInfo(name = "exchange_status")
    lateinit var exchangeStatus: ExchangeStatus
    @ColumnInfo(name = "location")
    var location: String? = null
    @ColumnInfo(name = "checklist_log_id")
    var checklistLogId: String? = null
}
