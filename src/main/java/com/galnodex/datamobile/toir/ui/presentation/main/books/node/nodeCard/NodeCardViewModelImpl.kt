/*
 * A view model for a node card: it loads the node with nodeId, then its unit for the group name,
 * and reports each outcome to the screen as an Event. Images and previews are then loaded
 * according to the image load mode in the settings. Two fields are shared between calls: unitId is
 * set by initialize and read by the navigation actions, and createdImage is set by reading
 * fileToTakePicture and read by createPhoto. Because of that, initialize should run before
 * navigation, and fileToTakePicture must be read before createPhoto.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.toFile
import java.io.File

class NodeCardViewModelImpl(
    private val nodeId: String,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val photoCreator: PhotoCreator,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
) : NodeCardViewModel() {

    /**
     * Stays empty until the node loads successfully, so navigation events sent before then carry
     * an empty unit id.
     */
    private var unitId: String = ""
    /**
     * Only the fileToTakePicture getter assigns this, so calling createPhoto first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createdImage: Image


    override fun initialize() {
        launchOnMain {
            // On failure only LoadNode.Fail is sent, and neither the unit nor any images are
            // loaded.
            val result = withIo { getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId)) }
            when (result) {
                is Either.Left -> sendEvent(Event.LoadNode.Fail(result.a))
                is Either.Right -> {
                    // This must be stored before initGroupName runs, because initGroupName reads
                    // the field rather than the node's own value.
                    unitId = result.b.unitId
                    initGroupName(result.b)
                }
            }
        }
    }

    private suspend fun initGroupName(node: Node) {
        // A failed unit lookup returns early, so the node is never reported as loaded and no
        // images are requested. A unit without a group sends a null group name.
        val result = withIo { getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId)) }
        when (result) {
            is Either.Left -> { sendEvent(Event.LoadNode.Fail(result.a)); return }
            is Either.Right -> sendEvent(Event.LoadNode.Loaded(node, result.b.group?.name))
        }

        val toirSettings = settingsManager.toir
        // LOCAL and FULL_LOAD load previews and then full images, one after the other. PRELOAD
        // loads previews only and leaves full images for handleImageClick. Any other mode loads
        // nothing.
        when(toirSettings.toirImagesLoadMode) {
            ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                loadPreviews()
                loadImages()
            }
            ToirImagesLoadMode.PRELOAD -> loadPreviews()
            else -> {}
        }
    }

    override fun performEnterOperateTime() {
        launchOnMain {
            sendEvent(Event.NavigateTo.EnterOperateTime(unitId, generateOperationId()))
        }
    }

    override fun performRepair() {
        launchOnMain { sendEvent(Event.NavigateTo.Repair(unitId)) }
    }

    override fun performRegisterDefect() {
        launchOnMain {
            sendEvent(Event.NavigateTo.RegisterDefect(unitId, generateOperationId()))
        }
    }

    /**
     * Each read has side effects: it creates the directory if needed and replaces createdImage.
     * The same path serves as both directory and file stem, so a path of /x/n1 creates the
     * directory /x/n1 and returns the file /x/n1.jpg.
     */
    override val fileToTakePicture: File get() {
        val imagePath = fileRepository.getImagePathByImageSource(
            ExchangeItemSource.BookItem.NodeBook,
            sourceId = nodeId
        )
        val imageFile = imagePath.toFile()
        if (!imageFile.exists()) imageFile.mkdirs()
        createdImage = Image(path = "$imagePath.jpg", artID = nodeId)
        return File(createdImage.path)
    }

    override fun createPhoto() {
        launchOnMain {
            // After the photo is saved, images are reloaded with a bottom-sheet refresh so that
            // the new photo appears.
            val result = withIo { photoCreator.run(createdImage, ExchangeItemSource.BookItem.NodeBook) }
            when (result) {
                is Either.Left -> sendEvent(Event.LoadImages.Failed(result.a))
                is Either.Right -> loadImages(true)
            }
        }
    }

    override fun handleImageClick() {
        launchOnMain {
            val toirSettings = settingsManager.toir
            // Here images are already local in LOCAL and FULL_LOAD, so the sheet opens at once. In
            // PRELOAD they are downloaded first through the configured exchange type, and other
            // exchange types do nothing.
            when(toirSettings.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD ->
                    sendEvent(Event.ImageClick.ImagesBottomSheet)
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp()
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk()
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    private suspend fun downloadNodeImagesFromFtp() {
        // InProcess is sent before the download and Finished before the reload, so the screen sees
        // progress end before the new images arrive.
        sendEvent(Event.DownloadImagesFromFtp.InProcess)
        val params = DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
        val result = withIo { downloadImagesByIdFromFtpUseCase.run(params) }
        when (result) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromFtp.Failed(result.a))
            is Either.Right -> {
                sendEvent(Event.DownloadImagesFromFtp.Finished)
                loadImages(true)
            }
        }
    }

    private suspend fun downloadNodeImagesFromYandexDisk() {
        // The flow matches the FTP download, differing only in the use case and event family.
        sendEvent(Event.DownloadImagesFromYandexDisk.InProcess)
        val params = DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
        val result = withIo { downloadImagesByIdFromYandexDiskUseCase.run(params) }
        when (result) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromYandexDisk.Failed(result.a))
            is Either.Right -> {
                sendEvent(Event.DownloadImagesFromYandexDisk.Finished)
                loadImages(true)
            }
        }
    }

    /**
     * UpdateBottomSheet is sent only when loading succeeds and the flag is true. The first load
     * from initGroupName leaves the flag false.
     */
    private suspend fun loadImages(isRefreshBottomSheet: Boolean = false) {
        val params = GetImagesUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
        val result = withIo { getImagesUseCase.run(params) }
        when (result) {
            is Either.Left -> { sendEvent(Event.LoadImages.Failed(result.a)); return }
            is Either.Right -> sendEvent(Event.LoadImages.Finished(result.b))
        }

        if (isRefreshBottomSheet) {
            sendEvent(Event.LoadImages.UpdateBottomSheet)
        }
    }

    /**
     * A failure here is only reported, and initGroupName still goes on to loadImages.
     */
    private suspend fun loadPreviews() {
        val params = GetPreviewsUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
        val result = withIo { getPreviewsUseCase.run(params) }
        when (result) {
            is Either.Left -> sendEvent(Event.LoadPreviews.Failed(result.a))
            is Either.Right -> sendEvent(Event.LoadPreviews.Finished(result.b))
        }
    }

}
