/*
 * Unloads checklist photos, choosing the route from the license and the exchange settings. run
 * first asks the license provider whether demo mode is on. In demo mode each photo record is only
 * stamped with the current time in seconds through the photo repository. Otherwise the configured
 * exchange type picks one of four unloaders, which gets the whole list unchanged. Every path
 * returns Either, so a Failure from the repository or an unloader reaches the caller as a value,
 * not as an exception.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

/**
 * The four unloaders are injected only so calls can be delegated to them; the class keeps no state
 * beyond its collaborators.
 */
class ChecklistPhotosUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val checklistPhotosLocalUnloader: ChecklistPhotosLocalUnloader,
    private val checklistPhotosOnlineUnloader: ChecklistPhotosOnlineUnloader,
    private val checklistPhotosFtpUnloader: ChecklistPhotosFtpUnloader,
    private val checklistPhotosYandexDiskUnloader: ChecklistPhotosYandexDiskUnloader,
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository
) : SimpleUseCase {

    suspend fun run(
        photos: List<ChecklistPhoto>
    ): Either<Failure, None> {
        // isDemoMode is queried on every call rather than stored.
        return if (licenseProvider.isDemoMode()) unloadAsDemo(photos)
        else unloadAsFullLicense(photos)
    }

    // In demo mode photos are only marked as synced, nothing is sent
    private fun unloadAsDemo(photos: List<ChecklistPhoto>): Either<Failure, None> {
        // runBeforeLeft combines the per-photo update results, and the success value is replaced
        // with None, so callers get no per-photo data back.
        return photos.runBeforeLeft { updatePhotoSyncedAt(it) }.map { None }
    }

    private fun updatePhotoSyncedAt(
        checklistPhoto: ChecklistPhoto
    ): Either<Failure, None> {
        // syncedAt is set on the entity returned by toDbEntity before it is passed to update, and
        // the update result is reduced to None.
        return checklistPhotoDbRepository
            .update(checklistPhoto.toDbEntity().also { it.syncedAt = timestampInSeconds() })
            .map { None }
    }

    private suspend fun unloadAsFullLicense(
        photos: List<ChecklistPhoto>
    ): Either<Failure, None> {
        // Because this when is used as an expression with no else branch, it must cover every
        // ExchangeType value, so a new value will not compile until it gets a branch here.
        return when (settingsManager.exchange.exchangeType) {
            ExchangeType.LOCAL -> unloadLocal(photos)
            ExchangeType.ONLINE -> unloadOnline(photos)
            ExchangeType.FTP -> unloadFtp(photos)
            ExchangeType.YANDEX_DISK -> unloadYandexDisk(photos)
        }
    }

    /**
     * The local and Yandex Disk unloaders are plain calls, while the online and FTP ones suspend;
     * that is why unloadAsFullLicense and run are suspend.
     */
    private fun unloadLocal(photos: List<ChecklistPhoto>): Either<Failure, None> {
        return checklistPhotosLocalUnloader.run(photos)
    }

    private suspend fun unloadOnline(photos: List<ChecklistPhoto>): Either<Failure, None> {
        return checklistPhotosOnlineUnloader.run(photos)
    }

    private suspend fun unloadFtp(photos: List<ChecklistPhoto>): Either<Failure, None> {
        return checklistPhotosFtpUnloader.run(photos)
    }

    private fun unloadYandexDisk(photos: List<ChecklistPhoto>): Either<Failure, None> {
        return checklistPhotosYandexDiskUnloader.run(photos)
    }
}
