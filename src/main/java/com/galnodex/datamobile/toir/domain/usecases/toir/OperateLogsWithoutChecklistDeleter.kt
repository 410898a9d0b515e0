package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository

/**
 * Класс, реализующий UseCase для удаления операций обхода оборудования без чек-листа из БД.
 *
 * @property operateLogDbRepository Доступ к БД для документов.
 *
 * @see SimpleUseCase Базовый интерфейс для вариантов использования.
 */
class OperateLogsWithoutChecklistDeleter(
    private val operateLogDbRepository: OperateLogDbRepository
) : SimpleUseCase {
    /**
     * Removes every operate log without a checklist in one repository call and returns its result
     * unchanged.
     */
    fun run(): Either<Failure, UseCase.None> {
        return operateLogDbRepository.deleteAllWithoutChecklist()
    }
}
