package com.galnodex.datamobile.toir.extensions

import okhttp3.Request

fun Request.getFunction(): String {
    val it = this.url
    val path = "${it.scheme}://${it.host}${it.encodedPath}"
    // keep only the part of the path starting at "/api"; a path without it is kept whole
    val index = path.indexOf("/api")
    return if (index >= 0) path.substring(index, path.length) else it.encodedPath
}
