package com.galnodex.datamobile.toir.data.db.sql.nodeDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSql
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

/**
 * Запрос на получение списка данных с пагинацией (для таблицы node) с учетом
 * фильтрации по принадлежности к указанному unit_id и поиску по имени а так же метод
 * получения текстового представления для SupportSQLiteQuery.
 *
 * @param unitId - id оборудования к которому привязаны узлы
 * @param searchText - текст для поиска
 *
 */
internal class SelectNodePagedListByUnitQuery(
    private val unitId: String,
    private val searchText: String?,
    private val limit: Int = 0, private val offset: Int = 0,
) : PagedListQuery(), Query {

    override val query: String get() {
        val limitOffset = getLimitOffsetClause(limit, offset)

        // The unit_id condition always opens the WHERE clause, so the optional name filter joins
        // it with AND instead of starting its own WHERE. The name filter is skipped for null or
        // empty searchText.
        return StringBuilder().apply {
            """
                SELECT * 
                FROM node 
                WHERE unit_id = ${unitId.toSql()}
            """.appendTo(this)
            "AND name LIKE ${searchText.toSqlLikeNotNull()}".appendToIf(
                this, !searchText.isNullOrEmpty()
            )
            // The limit and offset part must stay after all conditions.
            limitOffset.appendTo(this)
        }.toString()
    }
}
