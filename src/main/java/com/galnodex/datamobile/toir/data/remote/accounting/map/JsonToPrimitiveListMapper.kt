/*
 * Reads a JSON array of primitives into a list, making one prepareContentValue call per element,
 * in place of the object loop; a null value yields null. The base string and stream overloads call
 * map(from), so they read arrays too.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import android.util.MalformedJsonException
import com.galnodex.datamobile.toir.extensions.isNextNull

abstract class JsonToPrimitiveListMapper<To> : JsonToEntityMapper<List<To?>>() {

    override fun map(from: JsonReader): List<To?>? {
        try {
            if (from.isNextNull()) {
                from.skipValue()
                return null
            }
            from.beginArray()
            val to = mutableListOf<To>()
            while (from.hasNext()) {
                to.add(prepareContentValue(from))
            }
            from.endArray()
            return to
        } catch (t: MalformedJsonException) {
            throw Exception("Некорректный формат ответа сервера")
        }
    }

    /**
     * Not reached through this class's map(from), because that override never creates an object.
     */
    override fun getNew(): List<To?> {
        throw Exception("Not support method")
    }

    override fun parseElement(from: JsonReader, to: List<To?>, elementName: String) { }

    abstract fun prepareContentValue(reader: JsonReader): To
}
