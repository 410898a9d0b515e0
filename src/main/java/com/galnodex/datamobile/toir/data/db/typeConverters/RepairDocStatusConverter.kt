/*
 * Room type converter that stores RepairDocStatus as its integer id. Ids that getById does not
 * recognise read back as NEW.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

class RepairDocStatusConverter {

    @TypeConverter
    fun fromRepairDocStatus(status: RepairDocStatus): Int {
        return status.id
    }

    @TypeConverter
    fun toRepairDocStatus(value: Int): RepairDocStatus {
        return RepairDocStatus.getById(value) ?: RepairDocStatus.NEW
    }
}
