/*
 * Room type converter that stores ChecklistDocStatus as its integer id. An id that getById cannot
 * resolve reads back as NEW instead of failing.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

class ChecklistDocStatusConverter {

    @TypeConverter
    fun fromChecklistDocStatus(status: ChecklistDocStatus): Int {
        return status.id
    }

    @TypeConverter
    fun toChecklistDocStatus(value: Int): ChecklistDocStatus {
        return ChecklistDocStatus.getById(value) ?: ChecklistDocStatus.NEW
    }
}
