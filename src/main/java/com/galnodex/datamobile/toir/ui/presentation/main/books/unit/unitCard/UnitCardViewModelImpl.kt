/*
 * Drives the unit card screen by loading one unit by id and then, depending on the image load mode
 * setting, its previews and full images, reporting outcomes to the view as events. Use cases run
 * inside withIo, while events are sent from coroutines started by launchOnMain. Taking a photo
 * needs two calls in order: getFileToTakePicture sets createdImage, and createPhoto then passes it
 * to the photo creator. In PRELOAD mode, tapping the image downloads the unit's images from the
 * configured exchange and reloads them; the other listed modes just open the images bottom sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.toFile
import java.io.File

class UnitCardViewModelImpl(
    private val unitId: String,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val photoCreator: PhotoCreator,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager
) : UnitCardViewModel() {
    /**
     * Set only by getFileToTakePicture, and replaced on each call; calling createPhoto first would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var createdImage: Image

    override fun initialize() {
        launchOnMain {
            // Images are requested only after the unit loads; a failed unit load sends Fail and
            // stops there.
            when (val unitResult = withIo { getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId)) }) {
                is Either.Left -> sendEvent(Event.LoadUnit.Fail(unitResult.a))
                is Either.Right -> {
                    sendEvent(Event.LoadUnit.Loaded(unitResult.b))
                    // LOCAL and FULL_LOAD load previews and then full images, PRELOAD loads only
                    // previews and leaves full images to handleImageClick, and any other mode
                    // loads nothing.
                    when (settingsManager.toir.toirImagesLoadMode) {
                        ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                            loadPreviews()
                            loadImages()
                        }

                        ToirImagesLoadMode.PRELOAD -> {
                            loadPreviews()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun performEnterOperateTime() {
        // Each navigation event carries a fresh id from generateOperationId.
        launchOnMain { sendEvent(Event.NavigateTo.EnterOperateTime(generateOperationId())) }
    }

    override fun performRegisterDefect() {
        launchOnMain { sendEvent(Event.NavigateTo.RegisterDefect(generateOperationId())) }
    }

    override fun getFileToTakePicture(): File {
        // The second parameter keeps its default value
        val path =
            fileRepository.getImagePathByImageSource(ExchangeItemSource.BookItem.UnitBook, sourceId = unitId)

        // The image path is created as a directory if missing, and the mkdirs result is ignored.
        val dir = path.toFile()
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // The photo file is the path plus ".jpg", so for a path p the file is p.jpg, next to the
        // directory p rather than inside it.
        val fullPath = "$path.jpg"
        // Keeps the full path and unit id so createPhoto can pass the same image on.
        createdImage = Image(path = fullPath, artID = unitId)
        return File(createdImage.path)
    }

    override fun createPhoto() {
        launchOnMain {
            // On success the images reload with the refresh flag, so UpdateBottomSheet follows
            // LoadImages.Finished.
            when (val result = withIo {
                photoCreator.run(
                    createdImage,
                    ExchangeItemSource.BookItem.UnitBook
                )
            }) {
                is Either.Left -> sendEvent(Event.LoadImages.Failed(result.a))
                is Either.Right -> loadImages(true)
            }
        }
    }

    override fun handleImageClick() {
        launchOnMain {
            // Uses the same mode split as initialize; in PRELOAD the exchange type picks the
            // download source, and other exchange types do nothing.
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(Event.ImageClick.ImagesBottomSheet)
                }

                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadUnitImagesFromFtp()
                        ExchangeType.YANDEX_DISK -> downloadUnitImagesFromYandexDisk()
                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Runs inside handleImageClick's coroutine and sends InProcess before the download, then
     * Finished or Failed after it.
     */
    private suspend fun downloadUnitImagesFromFtp() {
        sendEvent(Event.DownloadImagesFromFtp.InProcess)
        when (val result = withIo {
            downloadImagesByIdFromFtpUseCase.run(
                DownloadImagesByIdFromFtpUseCase.Params(
                    ExchangeItemSource.BookItem.UnitBook,
                    unitId
                )
            )
        }) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromFtp.Failed(result.a))
            is Either.Right -> {
                sendEvent(Event.DownloadImagesFromFtp.Finished)
                // Reloading with the refresh flag makes the view receive the downloaded images and
                // UpdateBottomSheet.
                loadImages(true)
            }
        }
    }

    /**
     * Follows the FTP path step for step, but with the Yandex Disk use case and its own events.
     */
    private suspend fun downloadUnitImagesFromYandexDisk() {
        sendEvent(Event.DownloadImagesFromYandexDisk.InProcess)
        when (val result = withIo {
            downloadImagesByIdFromYandexDiskUseCase.run(
                DownloadImagesByIdFromYandexDiskUseCase.Params(
                    ExchangeItemSource.BookItem.UnitBook,
                    unitId
                )
            )
        }) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromYandexDisk.Failed(result.a))
            is Either.Right -> {
                sendEvent(Event.DownloadImagesFromYandexDisk.Finished)
                loadImages(true)
            }
        }
    }

    /**
     * The flag stays false on the initial load in initialize; createPhoto and both downloads pass
     * true. A failed load sends only Failed, never UpdateBottomSheet.
     */
    private suspend fun loadImages(isRefreshBottomSheet: Boolean = false) {
        when (val result =
            withIo { getImagesUseCase.run(GetImagesUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)) }) {
            is Either.Left -> sendEvent(Event.LoadImages.Failed(result.a))
            is Either.Right -> {
                sendEvent(Event.LoadImages.Finished(result.b))
                if (isRefreshBottomSheet) {
                    sendEvent(Event.LoadImages.UpdateBottomSheet)
                }
            }
        }
    }

    /**
     * A preview failure sends LoadPreviews.Failed but does not stop initialize from calling
     * loadImages next.
     */
    private suspend fun loadPreviews() {
        when (val result =
            withIo { getPreviewsUseCase.run(GetPreviewsUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)) }) {
            is Either.Left -> sendEvent(Event.LoadPreviews.Failed(result.a))
            is Either.Right -> sendEvent(Event.LoadPreviews.Finished(result.b))
        }
    }
}
