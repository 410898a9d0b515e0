package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.extensions.toFile

import java.io.File

class ChecklistDocViewModelImpl(
    private val photoCreator: PhotoCreator,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val fileRepository: FileRepository,
    private val logger: Logger,
) : ChecklistDocViewModel() {

    /**
     * Read by getFileToTakePicture and createOperationPhoto for doc.id; accessing it before
     * assignment throws.
     */
    private lateinit var doc: ChecklistDoc

    /**
     * Set by getFileToTakePicture and read by createImage, so a photo must be requested before it
     * is saved; otherwise this lateinit throws. Each request overwrites it, so only the most
     * recent file is saved.
     */
    private lateinit var createdImage: Image

    /**
     * The use case runs on IO, and its result is reported with the source that was requested.
     */
    private suspend fun loadPreviews(sourceId: String, imageSource: ExchangeItemSource.BookItem) {
        withIo {
            getPreviewsUseCase.run(GetPreviewsUseCase.Params(imageSource, sourceId))
        }.either(
            fnL = { failure -> sendEvent(Event.LoadPreviews.Failed(failure)) },
            fnR = { images -> sendEvent(Event.LoadPreviews.Finished(images, imageSource)) }
        )
    }

    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        val path = fileRepository.getImagePathByImageSource(imageSource, doc.id, imageId)
        val pathToCreate = path.toFile()
        if (!pathToCreate.exists()) {
            pathToCreate.mkdirs()
        }

        // the photo file itself is stored with a .jpg extension
        val filePath = "$path.jpg"
        createdImage = Image(
            path = filePath,
            id = imageId,
        )
        return File(createdImage.path)
    }

    /**
     * Runs on the caller's thread; the callers below wrap it in withIo.
     */
    internal fun createImage(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
        return photoCreator.run(createdImage, imageSource, doc.id)
    }

    override fun createUnitPhoto(imageId: String) {
        createPhotoAndReloadImages(imageId, ExchangeItemSource.BookItem.UnitBook)
    }

    override fun createNodePhoto(imageId: String) {
        createPhotoAndReloadImages(imageId, ExchangeItemSource.BookItem.NodeBook)
    }

    /**
     * Images are reloaded only after the photo is saved successfully; a save failure is reported
     * as LoadImages.Failed instead.
     */
    private fun createPhotoAndReloadImages(
        imageId: String,
        imageSource: ExchangeItemSource.BookItem,
    ) {
        launchOnMain {

            withIo { createImage(imageSource) }.either(
                fnL = { failure -> sendEvent(Event.LoadImages.Failed(failure)) },
                fnR = {
                    loadImages(
                        sourceId = imageId,
                        imageSource = imageSource,
                        isRefreshBottomSheet = true
                    )
                }
            )
        }
    }

    override fun createOperationPhoto(imageId: String) {
        launchOnMain {

            // Unlike unit and node photos, a failed save is also logged, and the reload is scoped
            // to the current document id.
            withIo { createImage(ExchangeItemSource.OperationItem.ToirChecklistLog) }.either(
                fnL = { failure ->
                    logger.writeActionIfEnabled("$componentName Ошибка записи лога фото по причине: $failure")
                    sendEvent(Event.LoadImages.Failed(failure))
                },
                fnR = {
                    loadImages(
                        sourceId = imageId,
                        docId = doc.id,
                        imageSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
                        isRefreshBottomSheet = true
                    )
                }
            )
        }
    }

}
