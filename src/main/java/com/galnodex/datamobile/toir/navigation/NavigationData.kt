package com.galnodex.datamobile.toir.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

interface NavigationData {
    val route: String

    /**
     * Values handed to the destination's arguments, keyed by the route's argument names.
     */
    val args: Map<String, Any?>
        get() = emptyMap()

    /**
     * The args as a Bundle; null when there are none, so a plain route navigation suffices. A list
     * of parcelables goes in as a parcelable array list, which is how the screens read it back.
     */
    val bundle: Bundle?
        get() = if (args.isEmpty()) null else Bundle().apply {
            args.forEach { (key, value) ->
                if (value is List<*> && value.all { it is Parcelable }) {
                    putParcelableArrayList(key, ArrayList(value.filterIsInstance<Parcelable>()))
                } else {
                    putAll(bundleOf(key to value))
                }
            }
        }

    companion object {
        fun buildPath(path: String? = null, vararg keyValuePairs: Pair<String, *>): String {
            val uriBuilder = Uri.Builder()
            path?.let {
                if (it.isNotEmpty()) uriBuilder.appendPath(path)
            }

            // Null values are dropped, so an absent argument adds no query parameter.
            keyValuePairs.filter { (_, value) -> value != null }
                .forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value.toString()) }
            var result = uriBuilder.build().toString()
            // Uri.Builder puts a slash before the path, which is stripped so routes match; e.g.
            // "home" builds "/home" and returns "home".
            if (result.startsWith("/")) result = result.substring(1)
            return result
        }
    }
}
