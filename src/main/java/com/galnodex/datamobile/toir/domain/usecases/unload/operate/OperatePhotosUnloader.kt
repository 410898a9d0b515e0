/*
 * Picks how a batch of operation photos is unloaded. In demo mode no file leaves the device, and
 * each photo only gets a sync time written to the database. Otherwise the exchange type from
 * settings selects one of four unloaders, and this class returns that unloader's result unchanged.
 * Nothing is cached, so the demo flag and exchange type are read again on every call, and a
 * settings change applies from the next run.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class OperatePhotosUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val operatePhotosLocalUnloader: OperatePhotosLocalUnloader,
    private val operatePhotosOnlineUnloader: OperatePhotosOnlineUnloader,
    private val operatePhotosFtpUnloader: OperatePhotosFtpUnloader,
    private val operatePhotosYandexDiskUnloader: OperatePhotosYandexDiskUnloader,
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    /** Выгрузить */
    suspend fun run(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        // Demo mode takes precedence over the exchange setting: when isDemoMode is true, the
        // settings are not consulted at all.
        return if (!licenseProvider.isDemoMode()) unloadAsFullLicense(photos) else unloadAsDemo(photos)
    }

    /** Демо режим. Не выгружаем файлы. Добавляем дату синхронизации */
    private fun unloadAsDemo(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        // Each photo's database update goes through runBeforeLeft; a Left from it becomes the
        // result, and a Right is replaced with UseCase.None.
        return photos.runBeforeLeft { updatePhotoSyncedAt(it) }.map { UseCase.None }
    }

    private fun updatePhotoSyncedAt(operatePhoto: OperatePhoto): Either<Failure, UseCase.None> {
        // syncedAt is set on the entity handed to update, so the stored row records the current
        // timestamp; the photo file itself is not touched.
        return operatePhotoDbRepository.update(operatePhoto.toDbEntity()
            .apply { syncedAt = timestampInSeconds() }
        ).map { UseCase.None }
    }

    /** Выгрузить полная лицензия */
    private suspend fun unloadAsFullLicense(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        // The when has no else branch, so adding an exchange type requires a branch here before
        // this compiles.
        return when (settingsManager.exchange.exchangeType) {
            ExchangeType.LOCAL -> unloadLocal(photos)
            ExchangeType.ONLINE -> unloadOnline(photos)
            ExchangeType.FTP -> unloadFtp(photos)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(photos)
        }
    }

    /** Локальная выгрузка фото */
    private fun unloadLocal(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return operatePhotosLocalUnloader.run(photos)
    }

    /** On-line выгрузка фото */
    private suspend fun unloadOnline(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return operatePhotosOnlineUnloader.run(photos)
    }

    /** Отправляем файлы через FTP */
    private suspend fun unloadFtp(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return operatePhotosFtpUnloader.run(photos)
    }

    /** Выгрузка фото для ya-disk */
    private fun unloadYandexDisk(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return operatePhotosYandexDiskUnloader.run(photos)
    }
}
