/*
 * Copies list items into a JSONArray in order, with no per-item conversion, unlike
 * ListToJsonArrayMapper, which maps each item to a JSONObject.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import com.galnodex.datamobile.toir.core.mappers.Mapper
import org.json.JSONArray

class PrimitiveListToJsonArrayMapper<T> : Mapper<List<T>, JSONArray> {
    override fun map(from: List<T>): JSONArray {
        val jsonArray = JSONArray()
        for (item in from) {
            jsonArray.put(item)
        }
        return jsonArray
    }
}
