package com.galnodex.datamobile.toir.data.db.sql

/**
 * The classes here rebuild the SQL text on every read of query.
 */
interface Query {
    /**
     * Example:
     * ```
     * SELECT *
     * FROM table_name
     * WHERE field_name LIKE ${toSqlLike(searchText)}
     * LIMIT 10 OFFSET 10
     * ```
     */
    val query: String
}
