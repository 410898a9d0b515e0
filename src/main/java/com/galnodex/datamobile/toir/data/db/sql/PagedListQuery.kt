/*
 * Base for query classes, turning limit and offset into an optional paging clause; a non-positive
 * limit yields null.
 */
package com.galnodex.datamobile.toir.data.db.sql

abstract class PagedListQuery {
    protected fun getLimitOffsetClause(limit: Int, offset: Int): String? {
        return when {
            limit > 0 && offset > 0 -> "LIMIT $limit OFFSET $offset"
            limit > 0 -> "LIMIT $limit"
            else -> null
        }
    }
}
