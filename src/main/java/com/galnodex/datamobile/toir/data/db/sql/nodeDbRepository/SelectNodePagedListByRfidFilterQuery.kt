/*
 * Builds the SQL text for one page of node rows. Rows can be narrowed by whether a node has
 * entries in node_rfid and by a name search. The query getter takes each condition from its
 * private helper, joins the ones that are present with AND into a WHERE clause, and then appends
 * the limit/offset clause from PagedListQuery.
 */
package com.galnodex.datamobile.toir.data.db.sql.nodeDbRepository

import com.galnodex.datamobile.toir.data.db.sql.PagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSqlLikeNotNull

/**
 * Запрос на получение списка данных с пагинацией (для таблицы node) с учетом
 * фильтрации по наличию RFID и поиску по имени а так же метод получения текстового представления для SupportSQLiteQuery.
 *
 * @param rfidFilter - фильтр по наличию RFID
 * @param searchText - текст поиска
 *
 */
internal class SelectNodePagedListByRfidFilterQuery(
    private val rfidFilter: NodeRfidFilter,
    private val searchText: String?,
    private val limit: Int = 0, private val offset: Int = 0,
) : PagedListQuery(), Query {

    override val query: String get() {
        val limitOffset = getLimitOffsetClause(limit, offset)
        val rfidFilterClause = getRfidFilterClause(rfidFilter)
        val searchClause = getSearchClause(searchText)

        // AND is added only when the RFID part wrote text and a search part follows. An empty
        // result becomes null, so no bare WHERE is emitted. For example, ALL_DATA with a null
        // search gives SELECT * FROM node plus the limit clause.
        val whereClause = StringBuilder().apply {
            rfidFilterClause.appendTo(this)
            " AND ".appendToIf(this, length > 0 && searchClause != null)
            searchClause.appendTo(this)
        }.toString().let { if (it.isEmpty()) null else it }

        return StringBuilder().apply {
            "SELECT * FROM node".appendTo(this)
            "WHERE $whereClause".appendToIf(this, whereClause != null)
            limitOffset.appendTo(this)
        }.toString()
    }

    private fun getRfidFilterClause(rfidFilter: NodeRfidFilter): String? {
        // ALL_DATA adds no condition. WITH_RFID keeps nodes whose id appears as node_id in
        // node_rfid, and WITHOUT_RFID keeps the rest.
        return when (rfidFilter) {
            NodeRfidFilter.ALL_DATA -> null
            NodeRfidFilter.WITH_RFID -> """id IN (
    SELECT node_id 
    FROM node_rfid 
    GROUP BY node_id
)"""
            NodeRfidFilter.WITHOUT_RFID -> """id NOT IN (
    SELECT node_id
    FROM node_rfid
    GROUP BY node_id
)"""
        }
    }

    private fun getSearchClause(searchText: String?): String? {
        val textClause = "name LIKE ${searchText.toSqlLikeNotNull()}"
        // Null or empty text gives no condition, so the list is not narrowed by name.
        return if (searchText.isNullOrEmpty()) null else textClause
    }
}
