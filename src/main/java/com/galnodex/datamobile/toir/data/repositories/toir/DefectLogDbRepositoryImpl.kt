/*
 * Implements the defect log repository on top of the DAO of whichever database DmToirDatabase
 * reports as active, looking it up again on each call. Most methods run their DAO call inside
 * handleRequest from BaseDbRepository and return the outcome as an Either holding a Failure or the
 * value. Writes that have no useful result return UseCase.None. Filtered and paged reads build raw
 * SQL text with query-builder classes and pass it to the DAO as a SimpleSQLiteQuery. Each total
 * count reuses the same builder without limit and offset, wrapped by CountItemsSql, so counts
 * follow the list filters. PagingSource getters return the DAO source directly, outside
 * handleRequest.
 */
package com.galnodex.datamobile.toir.data.repositories.toir

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntityWithData
import com.galnodex.datamobile.toir.data.db.sql.CountItemsSql
import com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository.SelectDefectLogPagedListByUnitAndNodeQuery
import com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository.SelectDefectLogPagedListByUnitQuery
import com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository.SelectDefectLogPagedListQuery
import com.galnodex.datamobile.toir.data.db.sql.defectLogDbRepository.SelectDefectLogsInStatusesQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class DefectLogDbRepositoryImpl(private val dmToirDatabase: DmToirDatabase)
    : BaseDbRepository(), DefectLogDbRepository {

    override fun insert(entity: DefectLogDbEntity): Either<Failure, Long> {
        return handleRequest { dao().insert(entity) }
    }

    /**
     * Passes the fields one by one instead of the entity. The final argument is the current time
     * from timestampInSeconds(), not a value taken from the entity, so every update stamps a fresh
     * time. The Int is whatever the DAO update returns.
     */
    override fun update(entity: DefectLogDbEntity): Either<Failure, Int> {
        return handleRequest {
            dao().update(
                entity.id,
                entity.userId,
                entity.typeId,
                entity.unitId,
                entity.nodeId,
                entity.description,
                entity.comment,
                entity.exchangeStatus,
                entity.location,
                entity.checklistLogId,
                entity.createdAt,
                timestampInSeconds())
        }
    }

    /**
     * The DAO result is dropped, and success is reported only as UseCase.None.
     */
    override fun updateOrInsert(entity: DefectLogDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dao().updateOrInsert(entity)
            UseCase.None
        }
    }

    /**
     * Deletes by id alone, so any other fields of the passed entity have no effect.
     */
    override fun delete(entity: DefectLogDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            dao().delete(entity.id)
            UseCase.None
        }
    }

    override fun hasItemById(id: String): Either<Failure, Boolean> {
        return handleRequest { dao().hasItemById(id) }
    }

    override fun getItemById(id: String): Either<Failure, DefectLogDbEntityWithData> {
        return handleRequest { dao().getItemById(id) }
    }

    override fun getAll(): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest { dao().getAll() }
    }

    override fun getAllForUnit(unitId: String): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest { dao().getAllForUnit(unitId) }
    }

    override fun getAllForNode(
        unitId: String,
        nodeId: String
    ): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest { dao().getAllForNode(unitId, nodeId) }
    }

    /**
     * Active means DOWNLOADED or IN_WORK. Their value fields are written into the SQL text by
     * SelectDefectLogsInStatusesQuery, and the SimpleSQLiteQuery carries no bind arguments. Adding
     * or removing a status here changes which logs count as active.
     */
    override fun getAllActive(): Either<Failure, List<DefectLogDbEntityWithData>> {
        val statuses = listOf(
            ExchangeStatus.DOWNLOADED,
            ExchangeStatus.IN_WORK
        ).map { it.value }

        val query = SelectDefectLogsInStatusesQuery(statuses).query

        return handleRequest { dao().getAllByExchangeStatuses(SimpleSQLiteQuery(query)) }
    }

    override fun getAllFinished(): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest { dao().getAllByExchangeStatus(ExchangeStatus.FINISHED) }
    }

    override fun getAllFinishedByChecklist(
        checklistLogId: String
    ): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest {
            dao().getAllByExchangeStatusWithChecklist(
                ExchangeStatus.FINISHED,
                checklistLogId
            )
        }
    }

    /**
     * Uses the same FINISHED filter as getAllFinished, narrowed by the DAO to logs without a
     * checklist log.
     */
    override fun getAllFinishedWithoutChecklist(): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest {
            dao().getAllByExchangeStatusWithoutChecklist(ExchangeStatus.FINISHED)
        }
    }

    /**
     * Uses the same no-checklist DAO query as getAllFinishedWithoutChecklist, but with UNLOADED as
     * the status.
     */
    override fun getAllUnloadedWithoutChecklist(): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest {
            dao().getAllByExchangeStatusWithoutChecklist(ExchangeStatus.UNLOADED)
        }
    }

    /**
     * Selects by exclusion, so logs in FINISHED and every other status except UNLOADED are
     * returned.
     */
    override fun getAllNotUnloaded(): Either<Failure, List<DefectLogDbEntityWithData>> {
        return handleRequest { dao().getAllByExchangeStatusNot(ExchangeStatus.UNLOADED) }
    }

    override fun getIdsByChecklist(checklistLogId: String): Either<Failure, List<String>> {
        return handleRequest { dao().getIdsByChecklist(checklistLogId) }
    }

    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dao().deleteAll()
            UseCase.None
        }
    }

    override fun deleteAllWithoutChecklist(): Either<Failure, UseCase.None> {
        return handleRequest {
            dao().deleteAllWithoutChecklist()
            UseCase.None
        }
    }

    /**
     * Rewrites a log's id from oldId to newId; the Int comes straight from the DAO.
     */
    override fun updateId(oldId: String, newId: String): Either<Failure, Int> {
        return handleRequest { dao().updateId(oldId, newId) }
    }

    override fun updateExchangeStatus(
        id: String,
        status: ExchangeStatus
    ): Either<Failure, Int> {
        return handleRequest { dao().updateExchangeStatus(id, status) }
    }

    /**
     * limit and offset are handed to the query builder; for example, limit 20 with offset 40 asks
     * for the third page of 20 rows.
     */
    override fun getPagedList(
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<DefectLogDbEntityWithData>> {
        val sql = SelectDefectLogPagedListQuery(searchText, limit, offset).query

        return handleRequest { dao().getPagedList(SimpleSQLiteQuery(sql)) }
    }

    override fun getPagedListByUnit(
        unitId: String,
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<DefectLogDbEntityWithData>> {
        val sql = SelectDefectLogPagedListByUnitQuery(
            unitId,
            searchText,
            limit,
            offset
        ).query

        return handleRequest { dao().getPagedListByUnit(SimpleSQLiteQuery(sql)) }
    }

    override fun getPagedListByUnitAndNode(
        nodeId: String,
        unitId: String,
        searchText: String?,
        limit: Int,
        offset: Int
    ): Either<Failure, List<DefectLogDbEntityWithData>> {
        // The builder takes nodeId before unitId, matching this method's parameter order, and the
        // rows go through the DAO's getPagedListByNode.
        val sql = SelectDefectLogPagedListByUnitAndNodeQuery(
            nodeId,
            unitId,
            searchText,
            limit,
            offset
        ).query

        return handleRequest { dao().getPagedListByNode(SimpleSQLiteQuery(sql)) }
    }

    /**
     * Builds the list query without limit or offset and lets CountItemsSql wrap it, so the count
     * applies the same search filter as getPagedList. A filter change in the builder affects both.
     */
    override fun getTotalCount(searchText: String?): Either<Failure, Int> {
        val countQuery = SelectDefectLogPagedListQuery(searchText)
        val sql = CountItemsSql(countQuery).query

        return handleRequest { dao().getTotalCount(SimpleSQLiteQuery(sql)) }
    }

    override fun getTotalCountByUnit(unitId: String, searchText: String?): Either<Failure, Int> {
        val countQuery = SelectDefectLogPagedListByUnitQuery(unitId, searchText)
        val sql = CountItemsSql(countQuery).query

        return handleRequest { dao().getTotalCountByUnit(SimpleSQLiteQuery(sql)) }
    }

    override fun getTotalCountByUnitAndNode(
        nodeId: String,
        unitId: String,
        searchText: String?
    ): Either<Failure, Int> {
        val countQuery = SelectDefectLogPagedListByUnitAndNodeQuery(nodeId, unitId, searchText)
        val sql = CountItemsSql(countQuery).query

        return handleRequest { dao().getTotalCountByNode(SimpleSQLiteQuery(sql)) }
    }

    /**
     * Not run through handleRequest, so this class does not turn an error here into a Failure.
     */
    override fun getPagingSource(
        searchText: String?
    ): PagingSource<Int, DefectLogDbEntityWithData> {
        val sql = SelectDefectLogPagedListQuery(searchText).query
        return dao().getPagingSource(SimpleSQLiteQuery(sql))
    }

    override fun getPagingSourceByUnit(
        searchText: String?,
        unitId: String
    ): PagingSource<Int, DefectLogDbEntityWithData> {
        val sql = SelectDefectLogPagedListByUnitQuery(unitId, searchText).query
        return dao().getPagingSourceByUnit(SimpleSQLiteQuery(sql))
    }

    /**
     * Parameters arrive as searchText, unitId, nodeId, but the builder takes nodeId, unitId,
     * searchText; keep this reordering when editing either side.
     */
    override fun getPagingSourceByUnitAndNode(
        searchText: String?,
        unitId: String,
        nodeId: String
    ): PagingSource<Int, DefectLogDbEntityWithData> {
        val sql = SelectDefectLogPagedListByUnitAndNodeQuery(
            nodeId,
            unitId,
            searchText
        ).query

        return dao().getPagingSourceByUnitAndNode(SimpleSQLiteQuery(sql))
    }

    /**
     * Looked up on every call rather than stored, so each operation uses whichever database
     * activeDatabase() returns at that moment.
     */
    private fun dao() = dmToirDatabase.activeDatabase().defectLogDao()
}
