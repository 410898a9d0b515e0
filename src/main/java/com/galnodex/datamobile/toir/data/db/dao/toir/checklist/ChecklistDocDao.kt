/*
 * Gives Room access to checklist documents: lists filtered by status, a paging source, a lookup of
 * one document with its logs, and writes. Reads that return relation types are marked
 * @Transaction, so Room loads each document and its related rows in one transaction.
 * updateOrInsert rewrites every mapped column of a stored document by id and falls back to a
 * REPLACE insert when nothing matched, all within one transaction.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.checklist

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithLogs
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

@Dao
interface ChecklistDocDao {

    @Transaction
    @Query("SELECT * FROM checklist_doc")
    fun getAll(): List<ChecklistDocDbEntityWithData>

    /**
     * Each element of statuses becomes one placeholder in the IN list, and Room invalidates the
     * paging source when checklist_doc changes, so the pages reload.
     */
    @Transaction
    @Query("SELECT * FROM checklist_doc WHERE status IN (:statuses)")
    fun getPagingSource(statuses: Array<Int>): PagingSource<Int, ChecklistDocDbEntityWithChecklist>

    /**
     * observedEntities registers the checklist_doc table for invalidation, because Room cannot
     * read the table names from a raw query.
     */
    @Transaction
    @RawQuery(observedEntities = [ChecklistDocDbEntity::class])
    fun getPagedListInStatuses(query: SimpleSQLiteQuery): List<ChecklistDocDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM checklist_doc WHERE `status` = :status")
    fun getAllByStatus(status: ChecklistDocStatus): List<ChecklistDocDbEntityWithData>

    /**
     * SQL != yields NULL when status is NULL, so such rows are left out along with those equal to
     * status.
     */
    @Transaction
    @Query("SELECT * FROM checklist_doc WHERE `status` != :status")
    fun getAllByStatusNot(status: ChecklistDocStatus): List<ChecklistDocDbEntityWithData>

    /**
     * Returns null when no document has this id.
     */
    @Transaction
    @Query("SELECT * FROM checklist_doc WHERE id = :id")
    fun getById(id: String): ChecklistDocDbEntityWithLogs?

    @Query(
        "UPDATE checklist_doc " +
                "SET number = :number, date = :date, unit_id = :unitId, node_id = :nodeId, " +
                "checklist_id = :checklistId, status = :statusId, created_at = :createdAt, updated_at = :updatedAt WHERE id = :id"
    )
    /**
     * The dao parameter nodeId is written to the node_id column. Returns the number of rows
     * changed, which is 0 when the id is absent.
     */
    fun update(
        id: String, number: String, date: Long?, unitId: String?, nodeId: String?, checklistId: String,
        statusId: Int, createdAt: Long?, updatedAt: Long?
    ): Int

    /**
     * REPLACE removes a row that clashes on a unique key before inserting, and the result is the
     * rowid of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChecklistDocDbEntity): Long

    @Query("DELETE FROM checklist_doc WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM checklist_doc")
    fun deleteAll()

    /**
     * Writes only the status column; updated_at and all other fields stay as they were.
     */
    @Query("UPDATE checklist_doc SET status = :statusId WHERE id = :id")
    fun updateStatus(id: String, statusId: Int): Int

    // Общие операции
    @Transaction
    fun updateOrInsert(
        entity: ChecklistDocDbEntity
    ) {
        // The status enum is written by its integer id, the same form updateStatus takes; when no
        // row has entity.id the count is 0 and the whole entity is inserted instead.
        if (update(
                id = entity.id,
                number = entity.number,
                date = entity.date,
                unitId = entity.unitId,
                nodeId = entity.nodeId,
                checklistId = entity.checklistId,
                statusId = entity.status.id,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt,
            ) == 0
        ) {
            insert(entity)
        }
    }
}
