/*
 * Converts a list into a JSONArray by running each item through the supplied item mapper and
 * keeping list order; an empty list yields an empty array.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.map

import com.galnodex.datamobile.toir.core.mappers.Mapper
import org.json.JSONArray
import org.json.JSONObject

class ListToJsonArrayMapper<T>(private val itemMapper: Mapper<T, JSONObject>
): Mapper<List<T>, JSONArray> {
    override fun map(from: List<T>): JSONArray {
        val jsonArray = JSONArray()
        for (item in from) {
            jsonArray.put(itemMapper.map(item))
        }
        return jsonArray
    }
}
