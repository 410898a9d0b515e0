/*
 * Turns a response stream into an entity of type To, or null; the headers overload ignores the
 * headers unless a subclass overrides it.
 */
package com.galnodex.datamobile.toir.data.remote.base.map

import java.io.InputStream

import okhttp3.Headers

abstract class ExchangeToEntityMapper<To> {
    abstract fun map(inputStream: InputStream): To?
    open fun map(inputStream: InputStream, headers: Headers?): To? = map(inputStream)
}
