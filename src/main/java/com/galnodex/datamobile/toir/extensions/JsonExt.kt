/*
 * Null-tolerant readers for org.json objects that check the key is present before reading and
 * return null or false when it is absent.
 */
package com.galnodex.datamobile.toir.extensions

import org.json.JSONObject

fun JSONObject.getIntOrNull(name: String): Int? =
    if (has(name)) getInt(name) else null

fun JSONObject.getBooleanOrFalse(name: String): Boolean =
    if (has(name)) {
        // Integer values are converted with toBoolean; any other value goes through optBoolean,
        // which yields false for anything that is not boolean-like.
        if (get(name) is Int) getInt(name).toBoolean()
        else optBoolean(name)
    } else false

fun JSONObject.getStringOrNull(name: String): String? =
    if (has(name)) getString(name) else null

fun JSONObject.getLongOrNull(name: String): Long? =
    if (has(name)) getLong(name) else null

fun JSONObject.getBooleanOrNull(name: String): Boolean? =
    if (has(name) && !isNull(name)) getBoolean(name) else null
