/*
 * Builds SQL selecting checklist_doc rows whose status is among the given ids and that no
 * repair_doc_to_checklist_doc row links, with optional paging.
 */
package com.galnodex.datamobile.toir.data.db.sql.checklistDocDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.toSqlIn

class SelectChecklistDocPagedListInStatusesQuery(
    private val statusesIds: List<Int>,
    private val limit: Int = 0,
    private val offset: Int = 0
) : PagedListQuery(), Query {
    override val query: String
        get() {
            // Each Int id is turned into its string form before toSqlIn builds the status filter
            // text.
            val statuses = toSqlIn(statusesIds.map { it.toString() })
            // With the default limit 0 this is null, and an offset alone is ignored.
            val limitOffset = getLimitOffsetClause(limit, offset)

            return buildString {
                """
                SELECT *
                FROM checklist_doc 
                WHERE status $statuses
                AND id NOT IN (
                    SELECT checklist_doc_id
                    FROM repair_doc_to_checklist_doc
                )
            """.appendTo(this)

                limitOffset.appendTo(this)
            }
        }
}
