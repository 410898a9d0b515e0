/*
 * Parses a JSON string into an HttpLog with Gson.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import com.google.gson.Gson
import com.galnodex.datamobile.toir.core.mappers.Mapper
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog

class NetworkLogResponseToHttpLogMapper : Mapper<String, HttpLog?> {
    override fun map(from: String): HttpLog? {
        var httpLog: HttpLog? = null
        try {
            httpLog = Gson().fromJson(
                from,
                HttpLog::class.java
            )
        } catch (e: Exception) {
            // Any parse failure is printed and swallowed, so bad input comes back as null and
            // callers must handle that.
            e.printStackTrace()
        }
        return httpLog
    }
}
