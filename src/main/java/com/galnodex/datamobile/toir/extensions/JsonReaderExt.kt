/*
 * Reads the next value from a streaming JSON reader as a given type while absorbing a JSON null. A
 * null token is consumed with skipValue so the reader moves past it. The caller's default is
 * returned instead, or a fixed fallback in the OrEmpty, OrFalse, OrTrue and OrZero variants. A
 * non-null token of the wrong type still makes the underlying next call throw.
 */
package com.galnodex.datamobile.toir.extensions

import android.util.JsonReader
import android.util.JsonToken

fun JsonReader.isNextNull(): Boolean =
    this.peek() == JsonToken.NULL

fun JsonReader.proceedIfNextNotNull(task: () -> Unit) {
    // The null is skipped so the reader still advances when the task is not run.
    if (!isNextNull()) task.invoke() else this.skipValue()
}

fun JsonReader.readStringOrEmpty(def: String? = null): String {
    return this.readString(def) ?: ""
}

fun JsonReader.readString(def: String? = null): String? {
    // skipValue returns Unit, so run discards it and yields def; without the skip, the null would
    // remain the next token for the following read.
    return if (!isNextNull()) this.nextString() else this.skipValue().run { def }
}

fun JsonReader.readBooleanOrFalse(def: Boolean? = null): Boolean {
    return this.readBoolean(def) ?: false
}

fun JsonReader.readBooleanOrTrue(def: Boolean? = null): Boolean {
    // An absent default makes a null token read as true.
    return this.readBoolean(def) ?: true
}

fun JsonReader.readBoolean(def: Boolean? = null): Boolean? {
    return if (!isNextNull()) this.nextBoolean() else this.skipValue().run { def }
}

fun JsonReader.readIntOrZero(def: Int? = null): Int {
    return this.readInt(def) ?: 0
}

fun JsonReader.readInt(def: Int? = null): Int? {
    return if (!isNextNull()) this.nextInt() else this.skipValue().run { def }
}

fun JsonReader.readDoubleOrZero(def: Double? = null): Double {
    return this.readDouble(def) ?: 0.0
}

fun JsonReader.readDouble(def: Double? = null): Double? {
    return if (!isNextNull()) this.nextDouble() else this.skipValue().run { def }
}

fun JsonReader.readLongOrZero(def: Long? = null): Long {
    return this.readLong(def) ?: 0L
}

fun JsonReader.readLong(def: Long? = null): Long? {
    return if (!isNextNull()) this.nextLong() else this.skipValue().run { def }
}

fun JsonReader.readFloatOrZero(def: Float? = null): Float {
    return this.readFloat(def) ?: 0.0f
}

fun JsonReader.readFloat(def: Float? = null): Float? {
    // The value is read as a double and narrowed to float; def is used only when the token is
    // null.
    return if (!isNextNull()) this.nextDouble().toFloatOrNull() else this.skipValue()
        .run { def }
}

fun Double.toFloatOrNull(): Float? {
    return try {
        this.toFloat()
    } catch (_: Exception) {
        null
    }
}

fun JsonReader.readStringArrayOrEmpty(): List<String> = this.readStringArray() ?: ArrayList()

fun JsonReader.readStringArray(): List<String>? =
    if (!isNextNull()) {
        // Each element must be a string or number token, since nextString fails on a null element;
        // only the array as a whole may be null.
        this.beginArray()
        val result = ArrayList<String>()
        while (this.hasNext()) {
            result.add(this.nextString())
        }
        this.endArray()
        result
    } else {
        this.skipValue()
        null
    }
