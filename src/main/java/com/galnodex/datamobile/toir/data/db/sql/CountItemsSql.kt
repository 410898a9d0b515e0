package com.galnodex.datamobile.toir.data.db.sql

/**
 * Обертка, которая оборачивает переданный запрос таким образом, чтобы дальше можно было удобно получить
 * количество записей в выборке.
 */
class CountItemsSql(private val fromQuery: Query) : Query {
    /**
     * Any LIMIT or OFFSET inside the wrapped query also caps this count.
     */
    override val query: String
        get() = """
            SELECT COUNT(*) AS total_count
            FROM (
                ${fromQuery.query}
            )
        """
}
