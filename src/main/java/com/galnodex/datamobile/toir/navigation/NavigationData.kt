package com.galnodex.datamobile.toir.navigation

import android.net.Uri
import android.os.Bundle

abstract class NavigationData {
    var bundle: Bundle? = null

    abstract val destination: String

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
