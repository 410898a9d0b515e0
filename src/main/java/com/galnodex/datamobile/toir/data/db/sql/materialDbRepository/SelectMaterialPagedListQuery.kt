/*
 * Builds SQL listing material rows, optionally filtered by a name search and paged.
 */
package com.galnodex.datamobile.toir.data.db.sql.materialDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

class SelectMaterialPagedListQuery(
    private val searchText: String?,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            val limitOffsetClause = getLimitOffsetClause(limit, offset)

            // The name condition opens the WHERE clause itself and is added only when searchText
            // is neither null nor empty.
            return buildString {
                """
                SELECT * 
                FROM material
            """.appendTo(this)
                """WHERE name LIKE ${searchText.toSqlLikeNotNull()}""".appendToIf(this, !searchText.isNullOrEmpty())
                // This is appended last so that paging applies after filtering; with the default
                // limit 0, getLimitOffsetClause returns null.
                limitOffsetClause.appendTo(this)
            }
        }
}
