/*
 * Preference storage helpers. Writing a nullable value to DataStore stores it when present and
 * deletes the key when it is null, so null means unset rather than a stored value.
 */
package com.galnodex.datamobile.toir.extensions

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * The change runs as one DataStore edit transaction and suspends until it has been written.
 */
suspend fun <T> DataStore<Preferences>.editItem(itemKey: Preferences.Key<T>, itemValue: T?) {
    this.edit { settings ->
        settings.update(itemKey, itemValue)
    }
}

fun <T> MutablePreferences.update(key: Preferences.Key<T>, value: T?) {
    if (value != null) {
        this[key] = value
    } else {
        this.remove(key = key)
    }
}

fun Context.isHasAnySharedPreferences(name: String): Boolean {
    val prefs = getSharedPreferences(name, Context.MODE_PRIVATE)
    // True only when the named private preferences file holds at least one entry.
    return prefs.all.isNotEmpty()
}
