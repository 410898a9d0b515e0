/*
 * Room type converter that maps ExchangeStatus to and from its integer value. This code adds no
 * fallback: unknown values are left to getByValue.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

class ExchangeStatusConverter {
    @TypeConverter
    fun fromExchangeStatus(status: ExchangeStatus): Int {
        return status.value
    }

    @TypeConverter
    fun toExchangeStatus(value: Int): ExchangeStatus {
        return ExchangeStatus.getByValue(value)
    }
}
