package com.galnodex.datamobile.toir.extensions

import okhttp3.Request

fun Request.getFunction(): String {
    val it = this.url
    var path = "${it.scheme}://${it.host}${it.encodedPath}"
    // keep only the part of the path starting at "/api"
    path = path.substring(path.indexOf("/api"), path.length)
    return path
}
