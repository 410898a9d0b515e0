package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntityWithData
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Класс, реализующий UseCase для поиска документов по фильтру [DocListFilterStatus] из БД
 *
 * @property operateLogDbRepository Доступ к БД для документов.
 *
 * @see SimpleUseCase Базовый интерфейс для вариантов использования.
 * @see DocListFilterStatus Вариант фильтра
 *
 */
class OperateLogsByStatusFinder(
    private val operateLogDbRepository: OperateLogDbRepository
) : SimpleUseCase {
    /**
     * A repository failure passes through unchanged. Otherwise each entity is converted with
     * fromDbEntity.
     */
    fun run(status: DocListFilterStatus): Either<Failure, List<OperateLog>> {
        return getDocs(status).map { dbValues ->
            dbValues.map {
                it.fromDbEntity()
            }
        }
    }

    private fun getDocs(status: DocListFilterStatus): Either<Failure, List<OperateLogDbEntityWithData>> {
        // Only IN_WORK selects active documents. Every other status, including any added later,
        // gets the finished ones.
        return if (status == DocListFilterStatus.IN_WORK) {
            operateLogDbRepository.getAllActive()
        } else {
            operateLogDbRepository.getAllFinished()
        }
    }
}
