/*
 * Maps the operate_photo table, in which each row records a photo file stored against one
 * operate_log row. Room reads rows into this class and writes them from it.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Deleting an operate_log row also deletes its photos through the cascade. The unique index allows
 * each filename only once per log, so a second insert of the same pair fails unless the DAO uses a
 * replacing conflict strategy.
 */
@Entity(
    tableName = "operate_photo",
    foreignKeys = [
        ForeignKey(
            entity = OperateLogDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["operate_log_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["operate_log_id", "filename"], unique = true),
    ],
)
class OperatePhotoDbEntity : DbEntity() {
    /**
     * The caller supplies this string key, because it is not generated.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "operate_log_id")
    lateinit var operateLogId: String
    @ColumnInfo(name = "path")
    lateinit var path: String
    @ColumnInfo(name = "filename")
    lateinit var filename: String
    /**
     * Stays null until a time is stored.
     */
    @ColumnInfo(name = "synced_at")
    var syncedAt: Long? = null
}
