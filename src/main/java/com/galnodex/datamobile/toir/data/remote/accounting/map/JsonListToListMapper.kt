/*
 * Turns a JSON array into items of type To, passing each element to the item mapper given at
 * construction. The callback variants hand each non-null item to onItem and can stop early. The
 * other variants collect the non-null items into a list. The stream and string variants open and
 * close their own readers, while the mapList variants read from the caller's reader and leave it
 * open. A null in place of the array produces no items, and malformed JSON is rethrown as a plain
 * Exception with a fixed message.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import android.util.JsonReader
import android.util.MalformedJsonException
import com.galnodex.datamobile.toir.extensions.isNextNull
import java.io.InputStream
import java.io.InputStreamReader

class JsonListToListMapper<To>(val itemMapper: JsonToEntityMapper<To>) {
    /**
     * Items reach the caller only through onItem, and the returned list is always empty. An
     * element that the mapper turns into null is passed over without calling onItem.
     */
    fun map(inputStream: InputStream, onItem: (item: To) -> ExchangeToEntityStepResult): List<To> {
        inputStream.use { jsonInputStream ->
            InputStreamReader(jsonInputStream).use { streamReader ->
                val reader = JsonReader(streamReader)
                reader.use {
                    try {
                        if (!reader.isNextNull()) {
                            reader.beginArray()
                            while (reader.hasNext()) {
                                val item = itemMapper.map(reader)
                                if (item != null && onItem(item).isNeedBreak) {
                                    // After onItem asks to break, the remaining elements are
                                    // skipped so that endArray finds the reader at the array's
                                    // end; otherwise endArray would throw on the leftover
                                    // elements.
                                    while (reader.hasNext()) reader.skipValue()
                                    break
                                }
                            }
                            reader.endArray()
                        } else {
                            // A null in place of the array is consumed, so the reader stays in
                            // step.
                            reader.skipValue()
                        }
                    } catch (t: MalformedJsonException) {
                        // Only MalformedJsonException is translated, while other I/O errors and
                        // IllegalStateException from a wrong token type pass through unchanged.
                        throw Exception("Некорректный формат ответа сервера")
                    }
                }
            }
        }
        return emptyList()
    }

    /**
     * Collects every non-null item, so with the base item mapper the input [{…}, null, {…}] gives
     * two entries.
     */
    fun map(inputStream: InputStream): List<To> {
        val destList: MutableList<To> = mutableListOf()

        inputStream.use { jsonInputStream ->
            InputStreamReader(jsonInputStream).use { streamReader ->
                val reader = JsonReader(streamReader)
                reader.use {
                    try {
                        if (!reader.isNextNull()) {
                            reader.beginArray()
                            while (reader.hasNext()) {
                                val item = itemMapper.map(reader) ?: continue
                                destList.add(item)
                                if (ExchangeToEntityStepResult(false).isNeedBreak) {
                                    break
                                }
                            }
                            reader.endArray()
                        } else {
                            reader.skipValue()
                        }
                    } catch (t: MalformedJsonException) {
                        throw Exception("Некорректный формат ответа сервера")
                    }
                }
            }
        }
        return destList
    }

    /**
     * Works like the stream variant over the string's bytes, which InputStreamReader decodes with
     * the platform default charset.
     */
    fun map(string: String): List<To> {
        val destList: MutableList<To> = mutableListOf()
        string.byteInputStream().use { inputStream ->
            InputStreamReader(inputStream).use { streamReader ->
                JsonReader(streamReader).use { reader ->
                    try {
                        if (!reader.isNextNull()) {
                            reader.beginArray()
                            while (reader.hasNext()) {
                                val item = itemMapper.map(reader) ?: continue
                                destList.add(item)
                                if (ExchangeToEntityStepResult(false).isNeedBreak) {
                                    break
                                }
                            }
                            reader.endArray()
                        } else {
                            reader.skipValue()
                        }
                    } catch (t: MalformedJsonException) {
                        throw Exception("Некорректный формат ответа сервера")
                    }
                }
            }
        }
        return destList
    }

    /**
     * Does not close the caller's reader, so it can read an array nested in a larger document, and
     * it leaves the reader just past that array.
     */
    fun mapList(from: JsonReader, onItem: (item: To) -> ExchangeToEntityStepResult): List<To> {
        try {
            if (!from.isNextNull()) {
                from.beginArray()
                while (from.hasNext()) {
                    val item = itemMapper.map(from)
                    if (item != null && onItem(item).isNeedBreak) {
                        while (from.hasNext()) from.skipValue()
                        break
                    }
                }
                from.endArray()
            } else {
                from.skipValue()
            }
        } catch (t: MalformedJsonException) {
            throw Exception("Некорректный формат ответа сервера")
        }
        return emptyList()
    }

    fun mapList(from: JsonReader): List<To> {
        val destList: MutableList<To> = mutableListOf()
        try {
            if (!from.isNextNull()) {
                from.beginArray()
                while (from.hasNext()) {
                    val item = itemMapper.map(from) ?: continue
                    destList.add(item)
                    if (ExchangeToEntityStepResult(false).isNeedBreak) {
                        break
                    }
                }
                from.endArray()
            } else {
                from.skipValue()
            }
        } catch (t: MalformedJsonException) {
            throw Exception("Некорректный формат ответа сервера")
        }
        return destList
    }
}
