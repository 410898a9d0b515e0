package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Not open, unlike most entities here, so it cannot be subclassed.
 */
@Entity(
    tableName = "unit_group",
    indices = [
        Index(value = ["id"], unique = true, name = "unit_group_table_id"),
    ],
)
class UnitGroupDbEntity : DbEntity() {

    @ColumnInfo(name = "id")
    lateinit var id: String

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "name")
    lateinit var name: String
}
