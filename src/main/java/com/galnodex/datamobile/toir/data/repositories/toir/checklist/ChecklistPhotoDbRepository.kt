package com.galnodex.datamobile.toir.data.repositories.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistPhotoDbEntity

/**
 * Интерфейс репозитория для работы с фотографиями чек-листов в базе данных.
 */
interface ChecklistPhotoDbRepository {
    /**
     * Вставляет сущность фотографии чек-листа в базу данных.
     * @param entity Сущность фотографии чек-листа для вставки.
     * @return Either с Failure или ID вставленной записи.
     */
    fun insert(entity: ChecklistPhotoDbEntity): Either<Failure, Long>

    /**
     * Обновляет сущность фотографии чек-листа.
     * @param entity Сущность фотографии чек-листа для обновления.
     * @return Either с Failure или результатом обновления.
     */
    fun update(entity: ChecklistPhotoDbEntity): Either<Failure, Int>

    /**
     * Получает список всех фотографий чек-листов.
     * @return Either с Failure или списком фотографий чек-листов.
     */
    fun getList(): Either<Failure, List<ChecklistPhotoDbEntity>>

    /**
     * Получает список несинхронизированных фотографий чек-листов по ID журнала.
     * @param checklistLogId ID журнала чек-листа.
     * @return Either с Failure или списком несинхронизированных фотографий чек-листов.
     */
    fun getListOfUnsyncedByLogId(checklistLogId: String): Either<Failure, List<ChecklistPhotoDbEntity>>

    /**
     * Удаляет фотографию чек-листа из базы данных.
     * @param entity Сущность фотографии чек-листа для удаления.
     * @return Either с Failure или UseCase.None.
     */
    fun delete(entity: ChecklistPhotoDbEntity): Either<Failure, UseCase.None>

    /**
     * Picks the photo by the log id together with the filename, not by the photo's own id. The
     * result is UseCase.None, so the caller cannot tell whether anything was removed.
     */
    fun deleteByLogAndFilename(checklistLogId: String, filename: String): Either<Failure, UseCase.None>
}
