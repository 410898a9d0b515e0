package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

@Entity(
    tableName = "repair_doc",
    indices = [
        Index(value = ["id"], unique = true),
    ],
)
open class RepairDocDbEntity : DbEntity() {
    /**
     * If it is left null on insert, SQLite assigns the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    /**
     * Has a unique index, which lets repair_photo declare a foreign key on it.
     */
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "number")
    lateinit var number: String
    @ColumnInfo(name = "date")
    var date: Long? = null
    @ColumnInfo(name = "date_finish")
    var dateFinish: Long? = null
    /**
     * Non-null, so it must be set before insert, and reading it before then throws.
     */
    @ColumnInfo(name = "status")
    lateinit var status: RepairDocStatus
    @ColumnInfo(name = "location")
    var location: String? = null
    @ColumnInfo(name = "checklist_log_id")
    var checklistLogId: String? = null
    @ColumnInfo(name = "started_at")
    var startedAt: Long? = null
    @ColumnInfo(name = "finished_at")
    var finishedAt: Long? = null
}
