package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Класс, реализующий логику получения неотгруженных фотографий для дефекта
 *
 * @property defectPhotoDbRepository Репозиторий для работы с фото дефектов в БД
 */
class UnsyncedDefectPhotosByLogIdGetter(
    private val defectPhotoDbRepository: DefectPhotoDbRepository
) : SimpleUseCase {

    /**
     * Метод запуска выполнения интерактора
     *
     * @param defectLogId Id журнальной записи дефекта
     *
     * @return Результат выполнения операции
     */
    fun run(defectLogId: String): Either<Failure, List<DefectPhoto>> {
        // A query Failure is returned unchanged, because map only transforms the Right side. On
        // success, each entity is converted to a DefectPhoto in the order the repository returns
        // them.
        return defectPhotoDbRepository
            .getListOfUnsyncedByLogId(defectLogId)
            .map { defectPhotoEntityList ->
                defectPhotoEntityList.map { defectPhotoEntity ->
                    defectPhotoEntity.fromDbEntity()
                }
            }
    }
}
