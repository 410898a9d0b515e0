package com.galnodex.datamobile.toir.core.exceptions

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Used to convert Throwable to JsonElement
 */
class ThrowableJsonSerializer : JsonSerializer<Throwable> {
    /**
     * Gson invokes this call-back method during serialization when it encounters a
     * field of the specified type.
     *
     * @param throwable the source object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @param context   context for serialization.
     * @return a JsonElement corresponding to the specified object.
     */
    override fun serialize(
        throwable: Throwable?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        // toString gives the class name plus message, or "null" when throwable is null.
        json.addProperty("throwable", throwable.toString())
        if (!throwable?.cause?.message.isNullOrEmpty())
            // The message is taken from the cause, not the throwable itself; it is omitted when
            // there is no cause or its message is empty.
            json.addProperty("message", throwable?.cause?.message)
        // The cause's stack is preferred over the throwable's own; frames are joined with CRLF.
        val stackTrace = (throwable?.cause?.stackTrace ?: throwable?.stackTrace)?.joinToString ("\r\n") { stackTraceElement ->
            stackTraceElement.toString()
        }
        if (stackTrace != null)
            json.addProperty("stack_trace", stackTrace)
        return json
    }

}
