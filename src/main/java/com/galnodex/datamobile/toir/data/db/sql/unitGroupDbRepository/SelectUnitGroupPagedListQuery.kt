/*
 * Builds the SQL text for a paged read of unit_group rows, optionally filtered by name. The query
 * getter rebuilds the string on every access: the base SELECT first, then a LIKE filter on name,
 * then the limit/offset clause from PagedListQuery.
 */
package com.galnodex.datamobile.toir.data.db.sql.unitGroupDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

class SelectUnitGroupPagedListQuery(
    private val searchText: String?,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            return with(StringBuilder()) {
                // The limit/offset clause is computed first but appended last, after the optional
                // WHERE, so that the SQL stays valid.
                val limitOffsetClause = getLimitOffsetClause(limit, offset)
                """
                SELECT * 
                FROM unit_group
            """.appendTo(this)
                "WHERE name LIKE ${searchText.toSqlLikeNotNull()}".appendToIf(
                    this, !searchText.isNullOrEmpty()
                )
                limitOffsetClause.appendTo(this)

                return@with toString()
            }
        }
}
