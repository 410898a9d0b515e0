/*
 * Reads a checklist document and its logs by id from the local database and converts the stored
 * entity into the ChecklistDoc model.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Загрузка данных документа чек-листа по его id.
 */
class GetChecklistDocDataUseCase(
    private val checklistDocDbRepository: ChecklistDocDbRepository,
): UseCase<ChecklistDoc, GetChecklistDocDataUseCase.Params>() {

    /**
     * A Left from the repository passes through untouched; map converts only a found entity.
     */
    override suspend fun run(params: Params): Either<Failure, ChecklistDoc> {

        // Поиск сущности по полученному id.
        return checklistDocDbRepository.getByIdWithLogs(id = params.docId).map { dbEntity ->
            // Преобразование в модель документа.
            dbEntity.fromDbEntity()
        }
    }
    /**
     * docId is the key passed to getByIdWithLogs.
     */
    class Params(val docId: String)
}
