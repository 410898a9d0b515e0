package com.galnodex.datamobile.toir.data.db.sql.unitDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

/**
 * Запрос на получение списка данных с пагинацией (для таблицы unit) по поиску по имени
 * а так же метод получения текстового представления для SupportSQLiteQuery
 *
 * @param searchText - текст для поиска
 *
 */
internal class SelectUnitPagedListQuery(
    private val searchText: String?,
    private val limit: Int = 0, private val offset: Int = 0,
) : PagedListQuery(), Query {

    override val query: String get() {
        val limitOffset = getLimitOffsetClause(limit, offset)

        // The WHERE clause is added only for a non-null, non-empty searchText. The LIKE literal is
        // still built from searchText in every case, because the template is evaluated first.
        return StringBuilder().apply {
            """
                SELECT * 
                FROM unit 
            """.appendTo(this)
            "WHERE name LIKE ${searchText.toSqlLikeNotNull()}".appendToIf(
                this,
                !searchText.isNullOrEmpty()
            )
            // The limit and offset part goes last, after any WHERE, as SQL requires.
            limitOffset.appendTo(this)
        }.toString()
    }
}
