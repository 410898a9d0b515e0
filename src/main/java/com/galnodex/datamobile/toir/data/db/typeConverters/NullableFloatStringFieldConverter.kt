/*
 * Room converter that stores a nullable Float as text. Null stays null, and text that does not
 * parse reads back as null.
 */
package com.galnodex.datamobile.toir.data.db.typeConverters

import androidx.room.TypeConverter

class NullableFloatStringFieldConverter {
    @TypeConverter
    fun fromFloat(value: Float?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun toFloat(value: String?): Float? {
        return value?.toFloatOrNull()
    }
}
