package com.galnodex.datamobile.toir.data.db.sql.repairDocDbRepository

import com.galnodex.datamobile.toir.data.db.sql.Query
import com.galnodex.datamobile.toir.extensions.appendTo
import com.galnodex.datamobile.toir.extensions.appendToIf
import com.galnodex.datamobile.toir.extensions.toSql
import com.galnodex.datamobile.toir.extensions.toSqlIn

/**
 * Запрос на получение списка данных (для таблицы repair_doc) по статусу и группе пользователей
 * а так же метод получения текстового представления для SupportSQLiteQuery.
 *
 * @param statusList - массив со статусами
 * @param checklistLogId - id чек-листа к которому привязаны ремонты
 * @param userId - id пользователя
 *
 */
internal class SelectRepairDocListByStatusAndUserGroupQuery(
    private val statusList: Array<Int>,
    private val checklistLogId: String?,
    private val userId: String,
) : Query {

    /**
     * Rows come back unpaged, with one row per repair document.
     */
    override val query: String get() {
        // The LEFT JOINs keep documents that have no group link, and GROUP BY rd.id collapses them
        // to one row each. A null checklistLogId selects only documents without a checklist;
        // otherwise it selects those plus the ones tied to that checklist. HAVING passes a
        // document if the user belongs to one of its groups, if it has no or an empty group id, or
        // if user_group is empty.
        return StringBuilder().apply {
            """
                SELECT * 
                FROM repair_doc AS rd
                LEFT JOIN repair_to_user_group AS rug ON rd.id = rug.repair_id
                LEFT JOIN user_to_user_group AS uug ON rug.user_group_id = uug.user_group_id
                
                WHERE status ${statusList.map { it.toString() }.toSqlIn()}
            """.appendTo(this)
            """
                AND checklist_log_id IS NULL
            """.appendToIf(
                this,
                checklistLogId == null
            )
            """
                AND (
                    checklist_log_id IS NULL
                    OR checklist_log_id = ${checklistLogId.toSql()}
                )
            """.appendToIf(
                this,
                checklistLogId != null
            )

            """    
                GROUP BY rd.id
                
                HAVING (
                    MAX(uug.user_id = ${userId.toSql()}) = 1
                    OR MAX(IFNULL(rug.user_group_id, '') = '') = 1
                    OR (SELECT COUNT(*) FROM user_group) = 0
                )
            """.appendTo(this)
        }.toString()
    }
}
