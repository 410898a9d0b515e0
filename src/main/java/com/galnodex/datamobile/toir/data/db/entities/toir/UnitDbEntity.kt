package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "unit",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["group_id"]),
        Index(value = ["class_id"]),
    ],
)
open class UnitDbEntity : DbEntity() {

    @ColumnInfo(name = "id")
    lateinit var id: String

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    /**
     * A null here leaves the group relation empty when the unit is loaded with its data.
     */
    @ColumnInfo(name = "group_id")
    var groupId: String? = null
    @ColumnInfo(name = "class_id")
    var classId: String? = null

    @ColumnInfo(name = "name")
    lateinit var name: String
}
