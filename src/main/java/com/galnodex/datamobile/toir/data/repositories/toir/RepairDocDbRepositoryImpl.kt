/*
 * Implements RepairDocDbRepository on top of the repairDocDao() of DmToirDatabase, so callers get
 * Either results instead of raw DAO values. Every method looks up the active database and its DAO
 * again inside BaseDbRepository's handleRequest. Because nothing is cached, each call works on
 * whichever database is active at that moment. Writes with no useful result turn success into
 * None. Reads pass the DAO's lists, ids or flags through unchanged. A few methods add logic of
 * their own: update stamps updatedAt, getLatestRowId maps ItemNotFound to 0, and
 * getListByStatusAndUserGroup builds raw SQL before calling the DAO.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntityWithData
import com.galnodex.datamobile.toir.data.db.sql.repairDocDbRepository.SelectRepairDocListByStatusAndUserGroupQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairDocDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase,
) : BaseDbRepository(), RepairDocDbRepository {
    /**
     * The DAO's Long result is returned unchanged inside the Either.
     */
    override fun insert(entity: RepairDocDbEntity): Either<Failure, Long> {
        return handleRequest { dmToirDatabase.activeDatabase().repairDocDao().insert(entity) }
    }

    /**
     * Passes each column to the DAO separately and converts status to its id. updatedAt comes from
     * timestampInSeconds() at call time, not from the entity. The DAO's Int result is returned
     * unchanged.
     */
    override fun update(entity: RepairDocDbEntity): Either<Failure, Int> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().update(
                id = entity.id,
                number = entity.number,
                date = entity.date,
                dateFinish = entity.dateFinish,
                status = entity.status.id,
                location = entity.location,
                checklistLogId = entity.checklistLogId,
                startedAt = entity.startedAt,
                finishedAt = entity.finishedAt,
                updatedAt = timestampInSeconds()
            )
        }
    }

    /**
     * Unlike update, the whole entity goes to the DAO here, so no status conversion or updatedAt
     * stamp happens in this method.
     */
    override fun updateOrInsert(entity: RepairDocDbEntity): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().updateOrInsert(entity); None
        }
    }

    override fun delete(id: String): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().delete(id); None
        }
    }

    override fun getAll(): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest { dmToirDatabase.activeDatabase().repairDocDao().getAll() }
    }

    override fun getAllWithoutChecklist(): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().getAllWithoutChecklist()
        }
    }

    override fun getAllByChecklist(checklistLogId: String): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().getAllByChecklist(checklistLogId)
        }
    }

    /**
     * Passes the UNLOADED enum value itself to getAllByStatus, whereas
     * getAllNeedUnloadWithoutChecklist passes a status id to its DAO query.
     */
    override fun getListOfUnloaded(): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().getAllByStatus(RepairDocStatus.UNLOADED)
        }
    }

    override fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().getIdsByChecklist(checklistLogId)
        }
    }

    override fun deleteAll(): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().deleteAll(); None
        }
    }

    override fun deleteAllWithoutChecklist(): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().deleteAllWithoutChecklist(); None
        }
    }

    override fun deleteAllByChecklist(checklistLogId: String): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().deleteAllByChecklist(checklistLogId); None
        }
    }

    /**
     * Any other Left is passed on unchanged, and a Right keeps the DAO's row id as is.
     */
    override fun getLatestRowId(): Either<Failure, Int> {
        return when (val result = handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().getLastRowId()
        }) {
            // An empty table is reported as row id 0
            is Either.Left -> when (result.a) {
                is Failure.LocalDb.ItemNotFound -> 0.toRight()
                else -> result.a.toLeft()
            }

            is Either.Right -> result.b.toRight()
        }
    }

    override fun hasItemById(id: String): Either<Failure, Boolean> {
        return handleRequest { dmToirDatabase.activeDatabase().repairDocDao().hasItemById(id) }
    }

    /**
     * Only the status id is written. Unlike update, no timestamp is given to the DAO here.
     */
    override fun updateStatus(repairId: String, status: RepairDocStatus): Either<Failure, None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao().updateStatus(repairId, status.id); None
        }
    }

    /**
     * A missing id comes back as the Failure ItemNotFound.
     */
    override fun getDocById(id: String): Either<Failure, RepairDocDbEntityWithData> {
        return handleRequest { dmToirDatabase.activeDatabase().repairDocDao().getDocById(id) }
    }

    /**
     * Selects by the id of COMPLETED through the DAO's without-checklist status query.
     */
    override fun getAllNeedUnloadWithoutChecklist(): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().repairDocDao()
                .getAllByStatusWithoutChecklist(RepairDocStatus.COMPLETED.id)
        }
    }

    /**
     * Statuses are reduced to their ids before the query is built. For example, [COMPLETED,
     * UNLOADED] becomes a two-element array holding those two ids. checklistLogId may be null and
     * is handed to the query builder as given.
     */
    override fun getListByStatusAndUserGroup(
        statusList: List<RepairDocStatus>,
        checklistLogId: String?,
        userId: String
    ): Either<Failure, List<RepairDocDbEntityWithData>> {
        return handleRequest {
            val sqlQuery = SelectRepairDocListByStatusAndUserGroupQuery(
                statusList.map { it.id }.toTypedArray(),
                checklistLogId,
                userId
            ).query

            // SimpleSQLiteQuery is created with no bind arguments, so the SQL string from the
            // query builder is run exactly as built.
            dmToirDatabase.activeDatabase().repairDocDao().getListByStatusAndUserGroup(
                SimpleSQLiteQuery(sqlQuery)
            )
        }
    }
}
