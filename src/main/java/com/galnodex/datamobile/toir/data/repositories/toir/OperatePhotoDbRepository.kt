package com.galnodex.datamobile.toir.data.repositories.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperatePhotoDbEntity

/**
 * Репозиторий для управления фотографиями к операциям в БД
 */
interface OperatePhotoDbRepository {
    /**
     * Добавить фото
     */
    fun insert(entity: OperatePhotoDbEntity): Either<Failure, Long>

    /**
     * Обновить запись фото
     */
    fun update(entity: OperatePhotoDbEntity): Either<Failure, Int>

    /**
     * Получить список фоток
     */
    fun getList(): Either<Failure, List<OperatePhotoDbEntity>>

    /**
     * Получить список несинхронизированных фоток
     */
    fun getListOfUnsyncedByLogId(operateLogId: String): Either<Failure, List<OperatePhotoDbEntity>>

    /**
     * Удалить запись фото
     */
    fun delete(entity: OperatePhotoDbEntity): Either<Failure, UseCase.None>

    /**
     * Delete by log id and filename
     */
    fun deleteByLogAndFilename(operateLogId: String, filename: String): Either<Failure, UseCase.None>
}
