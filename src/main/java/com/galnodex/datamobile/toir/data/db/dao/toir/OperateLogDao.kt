/*
 * Reads and writes operate_log rows for the local Room database and returns them as
 * OperateLogDbEntityWithData. Readers filter by exchange status and by whether a log is bound to a
 * checklist log. Writes go through updateOrInsert, which first tries a full-column UPDATE by id
 * and inserts only when no row matched. Separate statements change just the exchange status or the
 * id. Deletes clear one id, every row, or only the rows with no checklist_log_id.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * Data access for operate_log. Every read joins checklist_log, so each row also carries
 * checklist columns. For logs with no checklist_log_id those joined columns are all null.
 */
@Dao
interface OperateLogDao {

    /**
     * The WHERE clause keeps only logs with a null checklist_log_id, so logs bound to a checklist
     * log are left out of this list.
     */
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE " +
                "operate_log.checklist_log_id IS NULL "
    )
    fun getAll(): List<OperateLogDbEntityWithData>

    /**
     * Both conditions must hold, so a log with the requested status but a non-null
     * checklist_log_id is skipped. A null exchangeStatus makes "= NULL" false for every row, and
     * the result is empty.
     */
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE " +
                "operate_log.exchange_status = :exchangeStatus AND " +
                "operate_log.checklist_log_id IS NULL "
    )
    fun getAllByExchangeStatusWithoutChecklist(exchangeStatus: ExchangeStatus?): List<OperateLogDbEntityWithData>

    /**
     * Returns the logs of one checklist log that have the given status. Both comparisons use "=",
     * so a null checklistLogId or a null exchangeStatus matches no row and gives an empty list,
     * not the unbound logs.
     */
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE " +
                "operate_log.exchange_status = :exchangeStatus AND " +
                "operate_log.checklist_log_id = :checklistLogId "
    )
    fun getAllByExchangeStatusByChecklist(
        exchangeStatus: ExchangeStatus?,
        checklistLogId: String?
    ): List<OperateLogDbEntityWithData>

    /**
     * Takes raw status ints, unlike the single-status readers, and does not filter on
     * checklist_log_id, so bound and unbound logs both come back. Room expands the array into one
     * placeholder per element, and an empty array matches nothing. For example, passing the values
     * of two statuses returns every log in either one.
     */
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE " +
                "operate_log.exchange_status IN (:exchangeStatuses)"
    )
    fun getAllByExchangeStatuses(exchangeStatuses: Array<Int?>?): List<OperateLogDbEntityWithData>

    /**
     * Returns bound and unbound logs whose status differs from the argument. SQL "<>" is never
     * true against NULL, so it excludes rows with a null exchange_status, and it excludes every
     * row when the argument is null.
     */
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE " +
                "operate_log.exchange_status <> :exchangeStatus"
    )
    fun getAllByExchangeStatusNot(exchangeStatus: ExchangeStatus?): List<OperateLogDbEntityWithData>

    /**
     * Looks up one log by id whatever its checklist binding. Gives null when no row has that id.
     */
    @Nullable
    @Transaction
    @Query(
        "SELECT * FROM operate_log " +
                "LEFT JOIN checklist_log ON checklist_log.id = operate_log.checklist_log_id " +
                "WHERE operate_log.id = :id"
    )
    fun getItemById(id: String?): OperateLogDbEntityWithData?

    @Insert
    fun insert(entity: OperateLogDbEntity): Long

    /**
     * Overwrites every listed column of the row with that id, nulls included, so any field missing
     * from the arguments is cleared. Returns the number of rows changed, which is 0 when the id is
     * absent.
     */
    @Query(
        "UPDATE operate_log SET " +
                "user_id = :userId, " +
                "unit_id = :unitId, " +
                "node_id = :nodeId, " +
                "measure_id = :measureId, " +
                "operate_value = :operateValue, " +
                "comment = :comment, " +
                "exchange_status = :exchangeStatus, " +
                "location = :location, " +
                "checklist_log_id = :checklistLogId, " +
                "created_at = :createdAt, " +
                "updated_at = :updatedAt " +
                "WHERE id = :id"
    )
    fun update(
        id: String?,
        userId: String?,
        unitId: String?,
        nodeId: String?,
        measureId: String?,
        operateValue: Float?,
        comment: String?,
        exchangeStatus: Int,
        location: String?,
        checklistLogId: String?,
        createdAt: Long?,
        updatedAt: Long?,
    ): Int

    @Transaction
    fun updateOrInsert(entity: OperateLogDbEntity) {
        // Passes the enum's raw int for exchange_status, while the insert branch stores the entity
        // object as it is.
        val updatedCount = update(
            id = entity.id,
            userId = entity.userId,
            unitId = entity.unitId,
            nodeId = entity.nodeId,
            measureId = entity.measureId,
            operateValue = entity.operateValue,
            comment = entity.comment,
            exchangeStatus = entity.exchangeStatus.value,
            location = entity.location,
            checklistLogId = entity.checklistLogId,
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    /**
     * Changes only exchange_status and leaves the other columns as stored. Returns 0 when the id
     * is not present.
     */
    @Query("UPDATE operate_log SET exchange_status = :exchangeStatus WHERE id = :id")
    fun updateExchangeStatus(id: String?, exchangeStatus: ExchangeStatus?): Int

    /**
     * Rewrites a log's id in place and returns 0 if oldId is not present.
     */
    @Query("UPDATE operate_log SET id = :newId WHERE id = :oldId")
    fun updateId(oldId: String?, newId: String?): Int

    /**
     * Returns bare ids without the checklist_log join, for the logs bound to one checklist log.
     */
    @Query("SELECT id FROM operate_log WHERE checklist_log_id = :checklistLogId")
    fun getIdsByChecklist(checklistLogId: String?): List<String>

    @Query("DELETE FROM operate_log WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM operate_log")
    fun deleteAll()

    /**
     * Removes unbound logs only; logs that have a checklist_log_id stay.
     */
    @Query("DELETE FROM operate_log WHERE checklist_log_id IS NULL")
    fun deleteAllWithoutChecklist()

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true, and no row data is loaded.
     */
    @Query("select EXISTS(SELECT * FROM operate_log WHERE id = :id)")
    fun hasItemById(id: String?): Boolean
}
