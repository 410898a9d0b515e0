/*
 * Uploads a batch of repair photos and records that they were synced. In demo mode nothing leaves
 * the device and each photo's database row just gets a syncedAt stamp. With a full license the
 * configured exchange type picks exactly one of four channel unloaders, which receives the whole
 * list. That unloader's Either is returned unchanged, so its Failure reaches the caller and None
 * means success.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class RepairPhotosUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val repairPhotosLocalUnloader: RepairPhotosLocalUnloader,
    private val repairPhotosOnlineUnloader: RepairPhotosOnlineUnloader,
    private val repairPhotosFtpUnloader: RepairPhotosFtpUnloader,
    private val repairPhotosYandexDiskUnloader: RepairPhotosYandexDiskUnloader,
    private val repairPhotoDbRepository: RepairPhotoDbRepository,
) : SimpleUseCase {
    /**
     * The license is checked on every call, so a change of demo mode applies to the next batch.
     */
    suspend fun run(photos: List<RepairPhoto>): Either<Failure, None> {
        return if (licenseProvider.isDemoMode()) {
            unloadAsDemo(photos)
        } else {
            unloadAsFullLicense(photos)
        }
    }

    // In demo mode photos are only marked as synced, nothing is sent
    private fun unloadAsDemo(photos: List<RepairPhoto>): Either<Failure, None> {
        // Each photo is stamped through runBeforeLeft, and the final map swaps the combined value
        // for None, so only a Left changes the outcome.
        return photos.runBeforeLeft { photo ->
            updatePhotoSyncedAt(photo)
        }.map { None }
    }

    /**
     * Builds a database entity from the photo, sets syncedAt to the current time in seconds and
     * writes that entity with update.
     */
    private fun updatePhotoSyncedAt(repairPhoto: RepairPhoto): Either<Failure, None> {
        val photoDb = repairPhoto.toDbEntity()
        photoDb.syncedAt = timestampInSeconds()
        return repairPhotoDbRepository.update(photoDb).map { None }
    }

    private suspend fun unloadAsFullLicense(photos: List<RepairPhoto>): Either<Failure, None> {
        // The when has no else branch, so adding an ExchangeType value stops this compiling until
        // a branch is added here. Only the online and FTP unloaders are suspend calls.
        return when (settingsManager.exchange.exchangeType) {
            ExchangeType.LOCAL -> unloadLocal(photos)
            ExchangeType.ONLINE -> unloadOnline(photos)
            ExchangeType.FTP -> unloadFtp(photos)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(photos)
        }
    }

    private fun unloadLocal(photos: List<RepairPhoto>): Either<Failure, None> {
        return repairPhotosLocalUnloader.run(photos)
    }

    private suspend fun unloadOnline(photos: List<RepairPhoto>): Either<Failure, None> {
        return repairPhotosOnlineUnloader.run(photos)
    }

    private suspend fun unloadFtp(photos: List<RepairPhoto>): Either<Failure, None> {
        return repairPhotosFtpUnloader.run(photos)
    }

    private fun unloadYandexDisk(photos: List<RepairPhoto>): Either<Failure, None> {
        return repairPhotosYandexDiskUnloader.run(photos)
    }
}
