package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

@Entity(
    tableName = "checklist_step",
    indices = [
        Index(value = ["id"], unique = true),
    ],
)
class ChecklistStepDbEntity: DbEntity() {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    @ColumnInfo(name = "id")
    lateinit var id: String
    @ColumnInfo(name = "name")
    var name: String? = null
    @ColumnInfo(name = "description")
    var description: String? = null
    /**
     * Defaults to WITHOUT_TYPE, so a step built without a data type still has a non-null value.
     */
    @ColumnInfo(name = "data_type")
    var dataType: ChecklistStepDataType = ChecklistStepDataType.WITHOUT_TYPE
}
