package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData
import com.galnodex.datamobile.toir.data.repositories.BaseDbRepository

/**
 * Реализация репозитория для работы с журналами чек-листов в базе данных.
 * @param dmToirDatabase Экземпляр базы данных.
 */
class ChecklistLogDbRepositoryImpl(
    private val dmToirDatabase: DmToirDatabase
) : BaseDbRepository(), ChecklistLogDbRepository {

    /**
     * Вставляет сущность журнала чек-листа в базу данных.
     * @param entity Сущность журнала чек-листа для вставки.
     * @return Either с Failure или ID вставленной записи.
     */
    override fun insert(entity: ChecklistLogDbEntity): Either<Failure, Long> {
        return handleRequest {
            // The Long from the DAO insert is returned as is.
            dmToirDatabase.activeDatabase().checklistLogDao().insert(entity)
        }
    }

    /**
     * Удаляет журнал чек-листа из базы данных по ID.
     * @param id ID журнала чек-листа для удаления.
     * @return Either с Failure или UseCase.None.
     */
    override fun delete(id: String): Either<Failure, UseCase.None> {
        return handleRequest {
            // The DAO result is dropped, so the caller gets UseCase.None whether or not a row
            // matched the id.
            dmToirDatabase.activeDatabase().checklistLogDao().delete(id)
            UseCase.None
        }
    }

    /**
     * Получает все журналы чек-листов по ID документа.
     * @param id ID документа чек-листа.
     * @return Either с Failure или списком журналов чек-листов.
     */
    override fun getAllByDocId(id: String): Either<Failure, List<ChecklistLogDbEntityWithData>> {
        return handleRequest {
            dmToirDatabase.activeDatabase().checklistLogDao()
                .getAllByDocId(id)
        }
    }

    /**
     * Обновляет значение журнала чек-листа.
     * @param id ID журнала чек-листа.
     * @param value Новое значение журнала.
     * @param userId ID пользователя, который обновляет журнал.
     * @param location Местоположение.
     * @param updatedAt Время обновления в миллисекундах.
     * @return Either с Failure или UseCase.None.
     */
    override fun updateValue(
        id: String, value: String?, userId: String, location: String?,
        updatedAt: Long
    ): Either<Failure, UseCase.None> {
        return handleRequest {
            // value and location may be null and are passed on unchanged. userId and updatedAt are
            // always required.
            dmToirDatabase.activeDatabase().checklistLogDao()
                .updateValue(id, value, userId, location, updatedAt)
            UseCase.None
        }
    }

    /**
     * Устанавливает значение null для журнала чек-листа.
     * @param logId ID журнала чек-листа.
     * @param updatedAt Время обновления в миллисекундах.
     * @return Either с Failure или UseCase.None.
     */
    override fun setNullValue(logId: String, updatedAt: Long): Either<Failure, UseCase.None> {
        return handleRequest {
            // Either.map changes only a success into UseCase.None. A Failure from handleRequest
            // passes through untouched.
            dmToirDatabase.activeDatabase().checklistLogDao().setNullValue(logId, updatedAt)
        }.map { UseCase.None }
    }
}
