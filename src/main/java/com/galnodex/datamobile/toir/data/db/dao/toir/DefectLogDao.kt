/*
 * Reads and writes defect records through Room: single-row writes, an update-or-insert by id,
 * rewrites of id or exchange status, and reads that return each defect with its related rows.
 * Paged and counted reads take a SimpleSQLiteQuery built by the caller, so their filtering,
 * sorting and limits live in that SQL, not here. The observedEntities lists name the tables whose
 * writes invalidate the paging sources. The fixed exchange-status queries sort oldest update
 * first, while getAllForUnit and getAllForNode sort newest first.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.consts.DbConst
import com.galnodex.datamobile.toir.data.db.consts.toir.DbDefectLogConst
import com.galnodex.datamobile.toir.data.db.entities.UserDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

/**
 * List reads go through DbDefectLogConst.TABLE and return defect rows with their related data
 * attached.
 */
@Dao
interface DefectLogDao {
    /**
     * REPLACE means a row with the same key is replaced wholly by the new entity; the call returns
     * the new rowid.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DefectLogDbEntity): Long

    /**
     * Overwrites every listed column, including created_at and updated_at, with the passed values,
     * and nulls are stored as NULL. Returns the number of rows matched by id, or 0 if none.
     */
    @Transaction
    @Query(
        "UPDATE ${DbDefectLogConst.TABLE} " +
                "SET " +
                "${DbDefectLogConst.USER_ID} = :userId, " +
                "${DbDefectLogConst.DEFECT_TYPE_ID} = :typeId, " +
                "${DbDefectLogConst.UNIT_ID} = :unitId, " +
                "${DbDefectLogConst.NODE_ID} = :nodeId, " +
                "${DbDefectLogConst.DESCRIPTION} = :description, " +
                "${DbDefectLogConst.COMMENT} = :comment, " +
                "${DbDefectLogConst.EXCHANGE_STATUS} = :exchangeStatus, " +
                "${DbDefectLogConst.LOCATION} = :location, " +
                "${DbDefectLogConst.CHECKLIST_LOG_ID} = :checklistLogId, " +
                "${DbConst.CREATED_AT} = :createdAt, " +
                "${DbConst.UPDATED_AT} = :updatedAt " +
                "WHERE ${DbDefectLogConst.ID} = :id"
    )
    fun update(
        id: String,
        userId: String?,
        typeId: String?,
        unitId: String,
        nodeId: String?,
        description: String?,
        comment: String?,
        exchangeStatus: ExchangeStatus,
        location: String?,
        checklistLogId: String?,
        createdAt: Long?,
        updatedAt: Long?,
    ): Int

    /**
     * Upserts a record: the UPDATE by id runs first and the insert runs only when the update
     * changed 0 rows, both inside one transaction. For example, an unknown id gives a count of 0,
     * so insert(entity) adds the row.
     */
    @Transaction
    fun updateOrInsert(entity: DefectLogDbEntity) {
        if (
            update(
                id = entity.id,
                userId = entity.userId,
                typeId = entity.typeId,
                unitId = entity.unitId,
                nodeId = entity.nodeId,
                description = entity.description,
                comment = entity.comment,
                exchangeStatus = entity.exchangeStatus,
                location = entity.location,
                checklistLogId = entity.checklistLogId,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt,
            ) == 0
        ) insert(entity)
    }

    /**
     * Returns 1 when a row with oldId was given newId, and 0 when no row had oldId.
     */
    @Transaction
    @Query("UPDATE ${DbDefectLogConst.TABLE} SET ${DbDefectLogConst.ID} = :newId WHERE ${DbDefectLogConst.ID} = :oldId")
    fun updateId(oldId: String, newId: String): Int

    /**
     * Changes only the exchange status; every other column, including updated_at, keeps its value.
     */
    @Transaction
    @Query("UPDATE ${DbDefectLogConst.TABLE} SET ${DbDefectLogConst.EXCHANGE_STATUS} = :exchangeStatus WHERE ${DbDefectLogConst.ID} = :id")
    fun updateExchangeStatus(id: String, exchangeStatus: ExchangeStatus): Int

    @Transaction
    @Query("DELETE FROM ${DbDefectLogConst.TABLE} WHERE ${DbDefectLogConst.ID} = :id")
    fun delete(id: String)

    @Transaction
    @Query("DELETE FROM ${DbDefectLogConst.TABLE}")
    fun deleteAll()

    /**
     * Removes only defects with no checklist log link; rows tied to a checklist log are kept.
     */
    @Transaction
    @Query("DELETE FROM ${DbDefectLogConst.TABLE} WHERE ${DbDefectLogConst.CHECKLIST_LOG_ID} IS NULL")
    fun deleteAllWithoutChecklist()

    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, DefectLogDbEntityWithData>

    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagedList(query: SimpleSQLiteQuery): List<DefectLogDbEntityWithData>

    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagedListByUnit(query: SimpleSQLiteQuery): List<DefectLogDbEntityWithData>

    /**
     * Uses the same mapping and observed tables as getPagingSource; which unit or node is selected
     * depends only on the caller's SQL.
     */
    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagingSourceByUnit(query: SimpleSQLiteQuery): PagingSource<Int, DefectLogDbEntityWithData>
    
    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagingSourceByUnitAndNode(query: SimpleSQLiteQuery): PagingSource<Int, DefectLogDbEntityWithData>
    
    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getPagedListByNode(query: SimpleSQLiteQuery): List<DefectLogDbEntityWithData>

    /**
     * Room reads the Int from the first column of the caller's query result; only the defect table
     * is listed as observed.
     */
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
        ]
    )
    fun getTotalCount(query: SimpleSQLiteQuery): Int
    
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
        ]
    )
    fun getTotalCountByUnit(query: SimpleSQLiteQuery): Int

    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
        ]
    )
    fun getTotalCountByNode(query: SimpleSQLiteQuery): Int

    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.ID} = :id"
    )
    fun getItemById(id: String): DefectLogDbEntityWithData

    /**
     * Sorted by the newest update first, and includes defects both with and without a checklist
     * log.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.UNIT_ID} = :unitId " +
                "ORDER BY ${DbConst.UPDATED_AT} DESC "
    )
    fun getAllForUnit(unitId: String): List<DefectLogDbEntityWithData>

    /**
     * Both unitId and nodeId must match, so a defect whose node_id is NULL never matches.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.UNIT_ID} = :unitId AND " +
                "${DbDefectLogConst.NODE_ID} = :nodeId " +
                "ORDER BY ${DbConst.UPDATED_AT} DESC"
    )
    fun getAllForNode(unitId: String, nodeId: String): List<DefectLogDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM ${DbDefectLogConst.TABLE}")
    fun getAll(): List<DefectLogDbEntityWithData>

    /**
     * Returns only ids, not whole rows, for defects tied to the given checklist log, and an empty
     * list when there are none.
     */
    @Query("SELECT ${DbDefectLogConst.ID} FROM ${DbDefectLogConst.TABLE} WHERE ${DbDefectLogConst.CHECKLIST_LOG_ID} = :checklistLogId")
    fun getIdsByChecklist(checklistLogId: String): List<String>

    /**
     * Sorted by the oldest update first, across defects both with and without a checklist log.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.EXCHANGE_STATUS} = :exchangeStatus " +
                "ORDER BY ${DbConst.UPDATED_AT} ASC"
    )
    fun getAllByExchangeStatus(exchangeStatus: ExchangeStatus): List<DefectLogDbEntityWithData>

    /**
     * Uses the same status filter and order, but keeps only defects not linked to any checklist
     * log (checklist_log_id IS NULL).
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.EXCHANGE_STATUS} = :exchangeStatus " +
                "AND ${DbDefectLogConst.CHECKLIST_LOG_ID} IS NULL " +
                "ORDER BY ${DbConst.UPDATED_AT} ASC"
    )
    fun getAllByExchangeStatusWithoutChecklist(exchangeStatus: ExchangeStatus): List<DefectLogDbEntityWithData>

    /**
     * Uses the same status filter and order, limited to defects of one checklist log; a NULL link
     * cannot be matched here.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.EXCHANGE_STATUS} = :exchangeStatus " +
                "AND ${DbDefectLogConst.CHECKLIST_LOG_ID} = :checklistLogId " +
                "ORDER BY ${DbConst.UPDATED_AT} ASC"
    )
    fun getAllByExchangeStatusWithChecklist(exchangeStatus: ExchangeStatus, checklistLogId: String): List<DefectLogDbEntityWithData>

    /**
     * Returns every defect whose status differs from the given one, with the oldest update first.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${DbDefectLogConst.TABLE} " +
                "WHERE ${DbDefectLogConst.EXCHANGE_STATUS} <> :exchangeStatus " +
                "ORDER BY ${DbConst.UPDATED_AT} ASC"
    )
    fun getAllByExchangeStatusNot(exchangeStatus: ExchangeStatus): List<DefectLogDbEntityWithData>

    /**
     * The set of statuses and the order are fixed by the caller's query, not by this method; it
     * observes the same five tables as the paging reads.
     */
    @Transaction
    @RawQuery(
        observedEntities = [
            DefectLogDbEntity::class,
            DefectTypeDbEntity::class,
            UserDbEntity::class,
            UnitDbEntity::class,
            NodeDbEntity::class,
        ]
    )
    fun getAllByExchangeStatuses(query: SimpleSQLiteQuery): List<DefectLogDbEntityWithData>

    /**
     * EXISTS yields 1 or 0, which Room reads as true or false, without loading the row.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ${DbDefectLogConst.TABLE} WHERE ${DbDefectLogConst.ID} = :id)")
    fun hasItemById(id: String): Boolean
}
