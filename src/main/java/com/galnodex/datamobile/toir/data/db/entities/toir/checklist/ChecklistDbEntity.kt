package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "checklist",
    indices = [
        Index(value = ["id"], unique = true),
    ],
)
open class ChecklistDbEntity: DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    /**
     * Relations join on this string id, not on rowId, the primary key.
     */
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "name")
    var name: String? = null
}
