/*
 * Builds SQL listing defect_log rows, optionally filtered by a description search and paged.
 */
package com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

class SelectDefectLogPagedListQuery(
    private val searchText: String?,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            val limitOffsetClause = getLimitOffsetClause(limit, offset)

            // The search condition opens its own WHERE here because there is no fixed condition;
            // with null or empty searchText no WHERE is added at all.
            return buildString {
                """
                SELECT * 
                FROM defect_log
            """.appendTo(this)
                """WHERE description LIKE ${searchText.toSqlLikeNotNull()}""".appendToIf(this, !searchText.isNullOrEmpty())
                // Offset counts only when limit is positive.
                limitOffsetClause.appendTo(this)
            }
        }
}
