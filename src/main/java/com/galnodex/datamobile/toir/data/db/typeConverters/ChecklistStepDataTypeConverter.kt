/*
 * Room type converter that stores ChecklistStepDataType as its integer id. An id that getById
 * cannot match reads back as WITHOUT_TYPE rather than null.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

class ChecklistStepDataTypeConverter {
    @TypeConverter
    fun fromChecklistStepDataType(type: ChecklistStepDataType): Int {
        return type.id
    }

    @TypeConverter
    fun toChecklistStepDataType(value: Int): ChecklistStepDataType {
        return ChecklistStepDataType.getById(value) ?: ChecklistStepDataType.WITHOUT_TYPE
    }
}
