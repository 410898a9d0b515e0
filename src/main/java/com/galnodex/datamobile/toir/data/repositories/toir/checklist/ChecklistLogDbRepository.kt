package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistLogDbEntityWithData

/**
 * Интерфейс репозитория для работы с журналами чек-листов в базе данных.
 */
interface ChecklistLogDbRepository {
    /**
     * Вставляет сущность журнала чек-листа в базу данных.
     * @param entity Сущность журнала чек-листа для вставки.
     * @return Either с Failure или ID вставленной записи.
     */
    fun insert(entity: ChecklistLogDbEntity): Either<Failure, Long>

    /**
     * Удаляет журнал чек-листа из базы данных по ID.
     * @param id ID журнала чек-листа для удаления.
     * @return Either с Failure или UseCase.None.
     */
    fun delete(id: String): Either<Failure, UseCase.None>

    /**
     * Получает все журналы чек-листов по ID документа.
     * @param id ID документа чек-листа.
     * @return Either с Failure или списком журналов чек-листов.
     */
    fun getAllByDocId(id: String): Either<Failure, List<ChecklistLogDbEntityWithData>>

    /**
     * Обновляет значение журнала чек-листа.
     * @param id ID журнала чек-листа.
     * @param value Новое значение журнала.
     * @param userId ID пользователя, который обновляет журнал.
     * @param location Местоположение.
     * @param updatedAt Время обновления в миллисекундах.
     * @return Either с Failure или UseCase.None.
     */
    fun updateValue(
        id: String, value: String?, userId: String, location: String?,
        updatedAt: Long
    ): Either<Failure, UseCase.None>

    /**
     * Устанавливает значение null для журнала чек-листа.
     * @param logId ID журнала чек-листа.
     * @param updatedAt Время обновления в миллисекундах.
     * @return Either с Failure или UseCase.None.
     */
    fun setNullValue(logId: String, updatedAt: Long): Either<Failure, UseCase.None>
}
