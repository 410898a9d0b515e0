/*
 * Serves as the base for mappers that build one To from a JSON object. map(from) makes a fresh
 * instance with getNew and passes each key to parseElement, which must consume that key's value
 * before the next key is read. The string and stream overloads wrap the input, read one value and
 * then close everything.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import android.util.MalformedJsonException
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.base.map.ExchangeToEntityMapper
import com.galnodex.datamobile.toir.extensions.isNextNull
import java.io.InputStream
import java.io.InputStreamReader

/**
 * @param To тип выходной сущности
 */
abstract class JsonToEntityMapper<To> : ExchangeToEntityMapper<To>(), Mapper<JsonReader, To?> {

    fun map(string: String): To? {
        return map(string.byteInputStream())
    }

    override fun map(inputStream: InputStream): To? {
        inputStream.use { jsonInputStream ->
            InputStreamReader(jsonInputStream).use { streamReader ->
                JsonReader(streamReader).use { reader ->
                    return map(reader)
                }
            }
        }
    }

    override fun map(from: JsonReader): To? {
        try {
            // A JSON null is consumed and mapped to null, so list readers can drop it.
            if (from.isNextNull()) {
                from.skipValue()
                return null
            }
            from.beginObject()
            val to = getNew()
            // Читаем все ключи объекта
            while (from.hasNext()) {
                val elementName = from.nextName()
                try {
                    parseElement(from, to, elementName)
                } catch (e: IllegalStateException) { //Если ошибка формата json
                    // A wrong token type is rethrown with the key as a prefix, e.g. "description:
                    // …". MalformedJsonException is an IOException, so it skips this catch and
                    // gets the generic message.
                    throw Exception("$elementName: ${e.message}")
                }
            }
            from.endObject()
            return to
        } catch (t: MalformedJsonException) {
            throw Exception("Некорректный формат ответа сервера")
        }
    }

    abstract fun getNew(): To
    abstract fun parseElement(from: JsonReader, to: To, elementName: String)
}
