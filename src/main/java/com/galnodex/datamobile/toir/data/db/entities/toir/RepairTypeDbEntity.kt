/*
 * Maps the repair_type table, where each repair type has a string id kept unique by its index, a
 * name, and the id of its unit group; the group column is indexed for grouped lookups.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "repair_type",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["unit_group_id"]),
    ],
)
open class RepairTypeDbEntity : DbEntity() {

    @ColumnInfo(name = "id")
    lateinit var id: String

    /**
     * Left null on new objects so that Room assigns the next row number on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "name")
    lateinit var name: String
    @ColumnInfo(name = "unit_group_id")
    lateinit var unitGroupId: String
}
