/*
 * Reads one value from a JsonReader, either as a named field inside the current object or directly
 * at the reader's position, and leaves the parsing of the value itself to subclasses through
 * prepareContentValue. In the object case, map opens the object, passes only the field named
 * elementName to the subclass and skips every other value, so the reader ends just past the
 * object.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import android.util.MalformedJsonException
import com.galnodex.datamobile.toir.extensions.isNextNull
import java.io.IOException

abstract class JsonToPrimitiveMapper<To>(val elementName: String,
                                         val isInsideObject: Boolean = true,
) : JsonToEntityMapper<To>() {
    @Throws(IOException::class)
    abstract fun prepareContentValue(reader: JsonReader): To

    override fun getNew(): To {
        throw Exception("Not support method")
    }

    override fun parseElement(from: JsonReader, to: To, elementName: String) {}

    override fun map(from: JsonReader): To {
        try {
            val result = Result<To>()
            if (isInsideObject) {
                // если элемент листа, от считаем это полем внутри объекта
                if (!from.isNextNull()) {
                    from.beginObject()
                    // читаем имена полей в объекте и маппим только поле с именем elementName
                    while (from.hasNext()) {
                        val name = from.nextName()
                        // If elementName appears more than once, each match overwrites content, so
                        // the last one wins; if it never appears, content stays null.
                        if (name == elementName) {
                            result.content = prepareContentValue(from)
                        } else {
                            from.skipValue()
                        }
                    }
                    from.endObject()
                } else {
                    // The null token is consumed so the reader stays positioned for the caller.
                    from.skipValue()
                    result.content = null
                }
            } else {
                result.content = prepareContentValue(from)
            }
            @Suppress("UNCHECKED_CAST")
            return result.content as To;
        } catch (ex: MalformedJsonException) {
            // Only malformed input is rewrapped here; other IOExceptions from the reader propagate
            // unchanged.
            throw Exception("Некорректный формат ответа сервера");
        }
    }

    data class Result<To>(var content: To? = null)
}
