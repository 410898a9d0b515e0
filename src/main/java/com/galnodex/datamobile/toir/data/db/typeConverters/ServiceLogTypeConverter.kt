/*
 * Room type converter that stores ServiceLogType as its integer value. Decoding relies entirely on
 * getByValue, with no default here.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter
import com.galnodex.datamobile.toir.domain.enums.ServiceLogType

class ServiceLogTypeConverter {
    @TypeConverter
    fun fromServiceLogType(status: ServiceLogType): Int {
        return status.value
    }

    @TypeConverter
    fun toServiceLogType(value: Int): ServiceLogType {
        return ServiceLogType.getByValue(value)
    }
}
