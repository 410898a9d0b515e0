/*
 * Builds SQL selecting defect_log rows for one unit, with an optional description search and
 * paging, appending the pieces in SQL clause order.
 */
package com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSql
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

class SelectDefectLogPagedListByUnitQuery(
    private val unitId: String,
    private val searchText: String?,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            val limitOffsetClause = getLimitOffsetClause(limit, offset)

            // With null or empty searchText the search condition is skipped, so only the unit
            // filter applies.
            return buildString {
                """
                SELECT * 
                FROM defect_log 
                WHERE unit_id = ${unitId.toSql()}
            """.appendTo(this)
                """AND description LIKE ${searchText.toSqlLikeNotNull()}""".appendToIf(this, !searchText.isNullOrEmpty())
                // For example, limit 20 and offset 40 give LIMIT 20 OFFSET 40, while the default
                // limit 0 gives null.
                limitOffsetClause.appendTo(this)
            }
        }
}
