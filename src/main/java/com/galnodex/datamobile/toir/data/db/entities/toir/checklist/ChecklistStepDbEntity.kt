package com.galnodex.datamobile.toir.data.db.entities.toir.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

@Entity(
    tableName = "toir_refs_checklists_steps",
)
class ChecklistStepDbEntity: DbEntity() {
    @PrimaryKey
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null
    /**
     * Checklist link rows and log rows reference this id, not rowId.
     */
    lateinit var id: String
    var name: String? = null
    var description: String? = null
    /**
     * Non-null. A new step starts as WITHOUT_TYPE until a type is set.
     */
    @ColumnInfo(name = "data_type")
    var dataType: ChecklistStepDataType = ChecklistStepDataType.WITHOUT_TYPE
}
