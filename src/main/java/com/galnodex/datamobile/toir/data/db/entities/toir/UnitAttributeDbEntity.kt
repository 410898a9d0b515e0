package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "unit_attribute",
    indices = [
        Index(value = ["id"], unique = true),
    ],
)
class UnitAttributeDbEntity : DbEntity() {

    @ColumnInfo(name = "id")
    lateinit var id: String

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    /**
     * Name is optional, unlike id, which must be set before reading.
     */
    @ColumnInfo(name = "name")
    var name: String? = null
}
