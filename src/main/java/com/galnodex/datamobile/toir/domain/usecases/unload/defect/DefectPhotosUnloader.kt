package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

/**
 * Класс, реализующий логику отгрузки фото дефектов
 *
 * @property settingsManager Менеджер настроек приложения
 * @property licenseProvider Провайдер лицензии
 * @property defectPhotoDbRepository Репозиторий фото дефектов из БД
 * @property defectPhotosLocalUnloader Обменщик фото дефектов для работы с локальным
 * хранилищем ТСД
 * @property defectPhotosOnlineUnloader Обменщик фото дефектов для работы с сервером
 * "Онлайн controller"
 * @property defectPhotosFtpUnloader Обменщик фото дефектов для работы с FTP сервером
 * @property defectPhotosYandexDiskUnloader Обменщик фото дефектов для работы с YandexDisk
 */
class DefectPhotosUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val defectPhotosLocalUnloader: DefectPhotosLocalUnloader,
    private val defectPhotosOnlineUnloader: DefectPhotosOnlineUnloader,
    private val defectPhotosFtpUnloader: DefectPhotosFtpUnloader,
    private val defectPhotosYandexDiskUnloader: DefectPhotosYandexDiskUnloader,
    private val defectPhotoDbRepository: DefectPhotoDbRepository
) : SimpleUseCase {

    /**
     * Метод запуска интерактора
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    suspend fun run(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // The license is checked before the exchange type, so in demo mode no unloader is ever
        // called, whatever the exchange settings say.
        return if (licenseProvider.isDemoMode())
            unloadAsDemo(photos)
        else
            unloadAsFullLicense(photos)
    }

    /**
     * Метод выгрузки путя демо-версии. В этом пути фото отгружаются только обновлением даты
     * выгрузки (после этого они больше не будут отгружаться)
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private fun unloadAsDemo(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // Demo mode only writes syncedAt to the database; no file is copied or sent anywhere. The
        // per-photo results are reduced to UseCase.None, so callers see only success or a Failure.
        return photos
            .runBeforeLeft { photo ->
                updatePhotoSyncedAt(photo)
            }
            .map { UseCase.None }
    }

    /**
     * Обновление даты выгрузки для указанной фотографии
     *
     * @param defectPhoto Фото дефекта
     *
     * @return Результат выполнения операции
     */
    private fun updatePhotoSyncedAt(defectPhoto: DefectPhoto): Either<Failure, UseCase.None> {
        return defectPhotoDbRepository
            .update(
                defectPhoto
                    .toDbEntity()
                    .apply {
                        // syncedAt is set in seconds, not milliseconds. Any code that compares or
                        // displays it must use the same unit.
                        syncedAt = timestampInSeconds()
                    }
            )
            .map { UseCase.None }
    }

    /**
     * Метод выгрузки путя обычной версии.
     * Способы выгрузки основываются на параметрах подключения из настроек приложения.
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private suspend fun unloadAsFullLicense(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // This when is an expression over the ExchangeType enum with no else branch. Adding a new
        // exchange type will not compile until a branch is added here.
        return when (settingsManager.exchange.exchangeType) {
            // The local and Yandex Disk unloaders are plain calls, while the online and FTP
            // unloaders suspend. The whole method is suspend so that it can host both kinds.
            ExchangeType.LOCAL -> unloadLocal(photos)
            ExchangeType.ONLINE -> unloadOnline(photos)
            ExchangeType.FTP -> unloadFtp(photos)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(photos)
        }
    }

    /**
     * Метод локальной выгрузки фото дефектов
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private fun unloadLocal(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        // The whole list is handed over in one call. Any per-photo syncedAt handling happens
        // inside the delegate, not here.
        return defectPhotosLocalUnloader.run(photos)
    }

    /**
     * Метод выгрузки фото дефектов на online-controller
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private suspend fun unloadOnline(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        return defectPhotosOnlineUnloader.run(photos)
    }

    /**
     * Метод выгрузки фото дефектов на FTP сервер
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private suspend fun unloadFtp(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        return defectPhotosFtpUnloader.run(photos)
    }

    /**
     * Метод выгрузки фото дефектов на Yandex Disk
     *
     * @param photos Фото дефектов для выгрузки
     *
     * @return Результат выполнения операции
     */
    private fun unloadYandexDisk(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        return defectPhotosYandexDiskUnloader.run(photos)
    }
}
