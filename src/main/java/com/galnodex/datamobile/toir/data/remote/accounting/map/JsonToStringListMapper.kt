/*
 * Plugs string reading into JsonToPrimitiveListMapper, so each list element is read through the
 * readString extension.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import com.galnodex.datamobile.toir.extensions.readString

class JsonToStringListMapper : JsonToPrimitiveListMapper<String?>() {
    override fun prepareContentValue(reader: JsonReader) = reader.readString()
}
