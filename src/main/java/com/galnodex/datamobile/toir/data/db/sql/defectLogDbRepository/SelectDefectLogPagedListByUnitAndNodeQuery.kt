/*
 * Builds SQL selecting defect_log rows for one unit and node, optionally narrowed by a description
 * search and paged. The fixed unit and node conditions go first, then the search condition only
 * when searchText has text, then the paging clause, so the search's AND always follows an existing
 * WHERE.
 */
package com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSql
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

class SelectDefectLogPagedListByUnitAndNodeQuery(
    private val nodeId: String,
    private val unitId: String,
    private val searchText: String?,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            val limitOffsetClause = getLimitOffsetClause(limit, offset)

            return buildString {
                """
                SELECT *
                FROM defect_log
                WHERE unit_id = ${unitId.toSql()}
                    AND node_id = ${nodeId.toSql()}
            """.appendTo(this)
                """AND description LIKE ${searchText.toSqlLikeNotNull()}""".appendToIf(this, !searchText.isNullOrEmpty())
                // Paging must come last in SQL, after every WHERE condition.
                limitOffsetClause.appendTo(this)
            }
        }
}
