/*
 * Reads and writes repair_doc rows and returns them as RepairDocDbEntityWithData. Lookups filter
 * by status, by checklist log, or by whether a doc has a checklist log at all. One caller-built
 * raw query covers status and user-group filtering. updateOrInsert writes through an UPDATE by id
 * and inserts only when no row matched, while updateStatus changes the status alone.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.annotation.Nullable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntityWithData
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus

@Dao
interface RepairDocDao {

    @Transaction
    @Query("SELECT * FROM repair_doc")
    fun getAll(): MutableList<RepairDocDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM repair_doc WHERE checklist_log_id IS NULL")
    fun getAllWithoutChecklist(): MutableList<RepairDocDbEntityWithData>

    /**
     * Takes the status as a raw int, whereas getAllByStatus takes RepairDocStatus. Only docs with
     * no checklist_log_id are returned.
     */
    @Query("SELECT * FROM repair_doc WHERE status = :status AND checklist_log_id IS NULL")
    fun getAllByStatusWithoutChecklist(status: Int): MutableList<RepairDocDbEntityWithData>

    @Transaction
    @Query("SELECT * FROM repair_doc WHERE status = :status")
    fun getAllByStatus(status: RepairDocStatus?): MutableList<RepairDocDbEntityWithData>

    /**
     * A null checklistLogId matches no row, since "= NULL" is never true. Unbound docs come from
     * getAllWithoutChecklist instead.
     */
    @Transaction
    @Query("SELECT * FROM repair_doc WHERE checklist_log_id = :checklistLogId")
    fun getAllByChecklist(checklistLogId: String?): MutableList<RepairDocDbEntityWithData>

    /**
     * Room runs the SimpleSQLiteQuery as the caller built it, with no compile-time check, so its
     * result columns must match what RepairDocDbEntityWithData expects.
     */
    @Transaction
    @RawQuery
    fun getListByStatusAndUserGroup(query: SimpleSQLiteQuery): MutableList<RepairDocDbEntityWithData>

    /**
     * COUNT(id) counts the rows whose id is not null and gives 0 on an empty table, so the value
     * is a row count.
     */
    @Query("SELECT COUNT(id) FROM repair_doc")
    fun getLastRowId(): Int?

    @Nullable
    @Transaction
    @Query("SELECT * FROM repair_doc WHERE id = :id")
    fun getDocById(id: String?): RepairDocDbEntityWithData?

    @Query("SELECT id FROM repair_doc WHERE checklist_log_id = :checklistLogId")
    fun getIdsByChecklist(checklistLogId: String?): List<String>

    @Insert
    fun insert(entity: RepairDocDbEntity): Long

    @Query(
        "UPDATE repair_doc SET " +
                "number = :number, " +
                "date = :date, " +
                "date_finish = :dateFinish, " +
                "status = :status, " +
                "location = :location, " +
                "checklist_log_id = :checklistLogId, " +
                "started_at = :startedAt, " +
                "finished_at = :finishedAt, " +
                "updated_at = :updatedAt " +
                "WHERE id = :id"
    )
    /**
     * Writes every listed column, nulls included, and returns the number of rows changed. Status
     * is a raw int, which updateOrInsert fills from entity.status.id.
     */
    fun update(
        id: String?, number: String?, date: Long?, dateFinish: Long?, status: Int, location: String?,
        checklistLogId: String?, startedAt: Long?, finishedAt: Long?, updatedAt: Long?
    ): Int

    /**
     * Uses the same update-then-insert pattern: an existing id takes the new values, and an
     * unknown id makes update return 0 and leads to insert. Both steps run in one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: RepairDocDbEntity) {
        val updatedCount = update(
            id = entity.id,
            number = entity.number,
            date = entity.date,
            dateFinish = entity.dateFinish,
            status = entity.status.id,
            location = entity.location,
            checklistLogId = entity.checklistLogId,
            startedAt = entity.startedAt,
            finishedAt = entity.finishedAt,
            updatedAt = entity.updatedAt,
        )

        if (updatedCount == 0) {
            insert(entity)
        }
    }

    /**
     * Changes only the status column and returns 0 when repairId is not present.
     */
    @Query("UPDATE repair_doc SET status = :status WHERE id = :repairId")
    fun updateStatus(repairId: String?, status: Int): Int

    @Query("DELETE FROM repair_doc WHERE id = :id")
    fun delete(id: String?)

    /**
     * Deletes only the docs of that checklist log. A null argument deletes nothing, because "=
     * NULL" is never true.
     */
    @Query("DELETE FROM repair_doc WHERE checklist_log_id = :checklistLogId")
    fun deleteAllByChecklist(checklistLogId: String?)

    @Query("DELETE FROM repair_doc")
    fun deleteAll()

    @Query("DELETE FROM repair_doc WHERE checklist_log_id IS NULL")
    fun deleteAllWithoutChecklist()

    /**
     * EXISTS gives 0 or 1, which Room maps to a Boolean.
     */
    @Query("select EXISTS(SELECT * FROM repair_doc WHERE id = :id)")
    fun hasItemById(id: String?): Boolean
}
