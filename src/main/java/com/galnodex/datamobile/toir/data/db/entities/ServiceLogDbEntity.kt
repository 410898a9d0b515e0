package com.galnodex.datamobile.toir.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.domain.enums.ServiceLogType

/**
 * DB сущность лога сервиса
 */
@Entity(
    tableName = "service_log",
)
class ServiceLogDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "type")
    lateinit var type: ServiceLogType
    @ColumnInfo(name = "message")
    var message: String? = null
    @ColumnInfo(name = "data")
    var data: String? = null
    @ColumnInfo(name = "log_system_info")
    var logSystemInfo: String? = null
}
