package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(tableName = "toir_refs_checklists")
open class ChecklistDbEntity: DbEntity() {
    @PrimaryKey
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    /**
     * Relations join on this string id, not on rowId, the primary key.
     */
    lateinit var id: String
    var name: String? = null
}
