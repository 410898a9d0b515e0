package com.galnodex.datamobile.toir.core.exceptions

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galnodex.datamobile.toir.core.functional.Failure
import java.lang.reflect.Type

/**
 * Used to convert Failure to JsonElement
 */
class FailureJsonSerializer : JsonSerializer<Failure> {
    /**
     * Separate Gson with snake_case field names and Throwable fields routed to
     * ThrowableJsonSerializer; this serializer is not registered on it, so serializing here cannot
     * recurse.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeHierarchyAdapter(Throwable::class.java,ThrowableJsonSerializer()).create()

    /**
     * Gson invokes this call-back method during serialization when it encounters a
     * field of the specified type.
     *
     * @param src       the source object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @param context   context for serialization.
     * @return a JsonElement corresponding to the specified object.
     */
    override fun serialize(src: Failure?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val map =  mutableMapOf<String, Any?>().apply {
            // Holds the runtime class name of the Failure; null when src is null.
            put("failure", src?.javaClass?.name)
        }
        // Added after "failure", so a Failure field serialized as "failure" replaces the class
        // name. A null src becomes JsonNull and asJsonObject throws.
        map.putAll(gson.toJsonTree(src).asJsonObject.asMap())
        val newMap = map.toMap()
        return gson.toJsonTree(newMap)
    }

}
