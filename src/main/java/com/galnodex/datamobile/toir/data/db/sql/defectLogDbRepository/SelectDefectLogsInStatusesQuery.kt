/*
 * Builds SQL selecting every defect_log row whose exchange_status is among the given ids, with no
 * paging.
 */
package com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.toSqlIn

class SelectDefectLogsInStatusesQuery(
    private val statusesIds: List<Int>
) : PagedListQuery(), Query {
    override val query: String
        get() {
            // Each Int id is turned into its string form before toSqlIn builds the filter text.
            val statuses = toSqlIn(statusesIds.map { it.toString() })

            return buildString {
                """
                SELECT *
                FROM defect_log 
                WHERE exchange_status $statuses
            """.appendTo(this)
            }
        }
}
