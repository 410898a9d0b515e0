/*
 * Builder contract for an HttpLog: each with-method returns an HttpLogBuilder so calls chain, and
 * build produces the log for a given timestamp.
 */
package com.galnodex.datamobile.toir.data.remote.base.log

import okhttp3.Request
import okhttp3.Response

interface HttpLogBuilder {
    fun withRequest(request: Request): HttpLogBuilder
    fun withResponse(response: Response): HttpLogBuilder
    fun withResponseException(responseException: Exception): HttpLogBuilder
    fun build(timestamp: Long): HttpLog
}
