/*
 * Reads and writes repair_log rows and returns them as RepairLogDbEntityWithData. The list reads
 * select only repair_log columns but left-join repair_doc through repair_id, which lets getAll
 * filter on the doc's checklist binding. updateOrInsert follows the update-by-id then insert
 * pattern. Further statements rename ids, rewrite defect references, or change the exchange
 * status.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

@Dao
interface RepairLogDao {

    /**
     * Keeps logs whose doc has a null checklist_log_id. With a LEFT JOIN, a log whose repair_id
     * matches no repair_doc row also gets null doc columns, so it is returned too. For example,
     * logs of an unbound doc D1 and logs pointing at a doc that is not stored both pass.
     */
    @Transaction
    @Query(
        "SELECT repair_log.* FROM repair_log " +
                "LEFT JOIN repair_doc ON repair_doc.id = repair_log.repair_id " +
                "WHERE repair_doc.checklist_log_id IS NULL"
    )
    fun getAll(): MutableList<RepairLogDbEntityWithData>

    /**
     * The WHERE clause reads only repair_log columns, so the LEFT JOIN removes nothing here. Logs
     * are returned whatever their doc's checklist binding.
     */
    @Transaction
    @Query(
        "SELECT repair_log.* FROM repair_log " +
                "LEFT JOIN repair_doc ON repair_doc.id = repair_log.repair_id " +
                "WHERE repair_log.exchange_status = :exchangeStatus"
    )
    fun getAllByExchangeStatus(exchangeStatus: ExchangeStatus?): MutableList<RepairLogDbEntityWithData>

    /**
     * "<>" is never true against NULL, so logs with a null status are left out, and every log is
     * left out when the argument is null.
     */
    @Transaction
    @Query(
        "SELECT repair_log.* FROM repair_log " +
                "LEFT JOIN repair_doc ON repair_doc.id = repair_log.repair_id " +
                "WHERE repair_log.exchange_status <> :exchangeStatus"
    )
    fun getAllByExchangeStatusNot(exchangeStatus: ExchangeStatus?): MutableList<RepairLogDbEntityWithData>

    @Nullable
    @Transaction
    @Query("SELECT * FROM repair_log WHERE id = :id")
    fun getItemById(id: String?): RepairLogDbEntityWithData?

    @Insert
    fun insert(entity: RepairLogDbEntity): Long

    @Query(
        "UPDATE repair_log SET " +
                "repair_id = :repairId, " +
                "user_id = :userId, " +
                "unit_id = :unitId, " +
                "node_id = :nodeId, " +
                "comment = :comment, " +
                "repair_type_id = :repairTypeId, " +
                "defect_log_id = :defectLogId, " +
                "exchange_status = :exchangeStatus, " +
                "location = :location, " +
                "created_at = :createdAt, " +
                "updated_at = :updatedAt " +
                "WHERE id = :id"
    )
    /**
     * Overwrites all listed columns of the row with that id, nulls included, and returns 0 when
     * the id is absent.
     */
    fun update(
        id: String?, repairId: String?, userId: String?, unitId: String?, nodeId: String?,
        comment: String?, repairTypeId: String?, defectLogId: String?, exchangeStatus: Int,
        location: String?, createdAt: Long?, updatedAt: Long?
    ): Int

    /**
     * Runs update first and inserts the entity only when no row had its id. Both statements share
     * one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: RepairLogDbEntity) {
        val updatedCount = update(
            id = entity.id,
            repairId = entity.repairId,
            userId = entity.userId,
            unitId = entity.unitId,
            nodeId = entity.nodeId,
            comment = entity.comment,
            repairTypeId = entity.repairTypeId,
            defectLogId = entity.defectLogId,
            exchangeStatus = entity.exchangeStatus.value,
            location = entity.location,
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    /**
     * Rewrites one log's id in place and returns 0 if oldId is not present.
     */
    @Query("UPDATE repair_log SET id = :newId WHERE id = :oldId")
    fun updateId(oldId: String?, newId: String?): Int

    /**
     * Rewrites every log that references oldDefectId, possibly several of them, and returns how
     * many changed.
     */
    @Query("UPDATE repair_log SET defect_log_id = :newDefectId WHERE defect_log_id = :oldDefectId")
    fun updateDefectIds(oldDefectId: String?, newDefectId: String?): Int

    /**
     * Changes only exchange_status and leaves every other column as stored.
     */
    @Query("UPDATE repair_log SET exchange_status = :exchangeStatus WHERE id = :id")
    fun updateExchangeStatus(id: String?, exchangeStatus: ExchangeStatus?): Int

    /**
     * Removes all logs whose repair_id equals docId.
     */
    @Query("DELETE FROM repair_log WHERE repair_id = :docId")
    fun deleteAllByDocId(docId: String?)

    @Query("DELETE FROM repair_log")
    fun deleteAll()
}
