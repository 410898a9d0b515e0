/*
 * Supplies readBooleanOrFalse as the value reader for JsonToPrimitiveMapper with the key
 * "is_success".
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import com.galnodex.datamobile.toir.extensions.readBooleanOrFalse

class JsonToBooleanMapper : JsonToPrimitiveMapper<Boolean>("is_success") {

    override fun prepareContentValue(reader: JsonReader) = reader.readBooleanOrFalse()
}
