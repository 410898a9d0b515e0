/*
 * Maps the repair_task table. A task shares its string id with the repair_doc row that it belongs
 * to, and the relation classes join the two on that shared value.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

@Entity(
    tableName = "repair_task",
)
open class RepairTaskDbEntity : DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "repair_type_id")
    lateinit var repairTypeId: String
    /**
     * Required, while node_id is optional.
     */
    @ColumnInfo(name = "unit_id")
    lateinit var unitId: String
    @ColumnInfo(name = "node_id")
    var nodeId: String? = null
    @ColumnInfo(name = "comment")
    var comment: String? = null
}
