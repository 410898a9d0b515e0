package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithChecklist
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithData
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntityWithLogs
import com.galnodex.datamobile.toir.data.db.sql.checklistDocDbRepository.SelectChecklistDocPagedListInStatusesQuery
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus

/**
 * Реализация репозитория для работы с документами чек-листов в базе данных.
 * @param dmToirDatabase Экземпляр базы данных.
 */
class ChecklistDocDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ChecklistDocDbRepository {

    /**
     * Вставляет сущность документа чек-листа в базу данных.
     * @param entity Сущность документа чек-листа для вставки.
     * @return Either с Failure или ID вставленной записи.
     */
    override fun insert(entity: ChecklistDocDbEntity): Either<Failure, Long> {
        // activeDatabase() is called inside the lambda on every request, so each call uses
        // whichever database is active at that moment rather than one fixed when the repository
        // was built.
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistDocDao().insert(entity)
        }
    }

    /**
     * Обновляет сущность документа чек-листа или вставляет её, если она не существует.
     * @param entity Сущность документа чек-листа для обновления или вставки.
     * @return Either с Failure или UseCase.None.
     */
    override fun updateOrInsert(entity: ChecklistDocDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO result is dropped. A successful call always yields UseCase.None, and any
            // error comes back as a Failure.
            dmToirDatabase.activeDatabase().checklistDocDao().updateOrInsert(entity)
            UseCase.None
        }
    }

    /**
     * Обновляет статус документа чек-листа.
     * @param id ID документа чек-листа.
     * @param statusId ID нового статуса документа.
     * @return Either с Failure или результатом обновления.
     */
    override fun updateStatus(id: String, statusId: Int): Either<Failure, Int> {
        // The Int returned by the DAO is passed to the caller unchanged.
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistDocDao().updateStatus(id, statusId)
        }
    }

    /**
     * Получает все документы чек-листов из базы данных.
     * @return Either с Failure или список документов чек-листов.
     */
    override fun getAll(): Either<Failure, List<ChecklistDocDbEntityWithData>> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistDocDao().getAll() }
    }

    /**
     * Получает все документы чек-листов в статусе UNLOADED из базы данных.
     * @return Either с Failure или список документов чек-листов в статусе UNLOADED.
     */
    override fun getAllUnloaded(): Either<Failure, List<ChecklistDocDbEntityWithData>> {
        // This and getAllNotUnloaded split the documents on the single UNLOADED status. Any other
        // status falls into the "not unloaded" list.
        return handleRequest { dmToirDatabase.activeDatabase().checklistDocDao()
            .getAllByStatus(ChecklistDocStatus.UNLOADED) }
    }

    /**
     * Получает все документы чек-листов не в статусе UNLOADED из базы данных.
     * @return Either с Failure или список документов чек-листов не в статусе UNLOADED.
     */
    override fun getAllNotUnloaded(): Either<Failure, List<ChecklistDocDbEntityWithData>> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistDocDao()
            .getAllByStatusNot(ChecklistDocStatus.UNLOADED) }
    }

    /**
     * Получает документ чек-листа по ID.
     * @param id ID документа чек-листа.
     * @return Either с Failure или документ чек-листа.
     */
    override fun getByIdWithLogs(id: String): Either<Failure, ChecklistDocDbEntityWithLogs> {
        return handleRequest { dmToirDatabase.activeDatabase().checklistDocDao().getById(id) }
    }

    /**
     * Получает постраничный список документов чек-листов с заданными статусами.
     * @param statuses Список статусов документов чек-листов.
     * @param limit Лимит записей.
     * @param offset Смещение.
     * @return Either с Failure или список документов чек-листов.
     */
    override fun getPagedListInStatuses(
        statuses: List<ChecklistDocStatus>,
        limit: Int,
        offset: Int
    ): Either<Failure, List<ChecklistDocDbEntityWithData>> {
        // The statuses are turned into their ids here. The query is also built here, before
        // handleRequest, so anything thrown while building it is not turned into a Failure.
        val statusesIds = statuses.map { it.id }
        val query =
            SelectChecklistDocPagedListInStatusesQuery(statusesIds, limit, offset).query
        return handleRequest {
            // The prebuilt SQL string is wrapped in SimpleSQLiteQuery and run as a raw query.
            // limit and offset are already part of that string.
            dmToirDatabase.activeDatabase().checklistDocDao()
                .getPagedListInStatuses(SimpleSQLiteQuery(query))
        }
    }

    /**
     * Удаляет документ чек-листа из базы данных.
     * @param entity Сущность документа чек-листа для удаления.
     * @return Either с Failure или UseCase.None.
     */
    override fun delete(entity: ChecklistDocDbEntity): Either<Failure, UseCase.None> {
        return handleRequest {
            // Only entity.id is used to pick the row. The other fields of the entity play no part
            // in the delete.
            dmToirDatabase.activeDatabase().checklistDocDao().delete(entity.id)
            UseCase.None
        }
    }

    /**
     * Удаляет все документы чек-листов из базы данных.
     * @return Either с Failure или UseCase.None.
     */
    override fun deleteAll(): Either<Failure, UseCase.None> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistDocDao().deleteAll()
            UseCase.None
        }
    }

    /**
     * Получает источник пагинации для документов чек-листов.
     * @param statuses Список статусов документов чек-листов.
     * @return Источник пагинации для документов чек-листов.
     */
    override fun getPagingSource(statuses: List<ChecklistDocStatus>): PagingSource<Int, ChecklistDocDbEntityWithChecklist> {
        // Unlike every other method here, this one is not wrapped in handleRequest. An error
        // reaches the caller directly instead of becoming a Failure. The statuses are passed as an
        // array of their ids.
        return dmToirDatabase.activeDatabase().checklistDocDao().getPagingSource(statuses.map { it.id }.toTypedArray())
    }
}
