/*
 * Runs the screen that records a defect for a unit, node or operation. It loads a prepared defect
 * log and the defect types, fetches node or unit images and the defect's own photos, takes and
 * stores new photos, and saves the defect. Every public action except getFileToTakePicture starts
 * a coroutine with launchOnMain, runs use cases inside withIo, and reports progress and results
 * only by sending Event objects. The defectLog field, filled during init, is shared state that
 * finishDefect and updateDefect copy, so loading must finish before either runs. Likewise
 * getFileToTakePicture must run before createPhoto, because it sets createdImage, which the photo
 * step reads.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.onLeft
import com.galnodex.datamobile.toir.core.functional.onRight
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectTypesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareDefectDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveDefectUseCase
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.toLatLonString
import java.io.File

/**
 * unitId, nodeId and operationId only feed the preparation use case. checklistLogId also goes into
 * the screen state and into every defect saved by finishDefect.
 */
class RegisterDefectViewModelImpl constructor(
    private val unitId: String?,
    private val nodeId: String?,
    private val operationId: String?,
    private val checklistLogId: String?,
    private val prepareDefectDataUseCase: PrepareDefectDataUseCase,
    private val photoCreator: PhotoCreator,
    private val defectPhotoDbSaver: DefectPhotoDbSaver,
    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val saveDefectUseCase: SaveDefectUseCase,
    private val getDefectTypesUseCase: GetDefectTypesUseCase,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
    private val logger: Logger,
) : RegisterDefectViewModel() {

    /**
     * Prefixes every log message written by this view model.
     */
    override val componentName: String = "Запись дефекта =>"
    /**
     * Image controls are enabled for every load mode except DISABLED. The setting is read once, at
     * construction, while the other methods read the mode again on each call.
     */
    override val screenState: RegisterDefectScreenState = createRegisterDefectScreenState(
        isImagesEnabled = settingsManager.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED,
        checklistLogId = checklistLogId
    )
    /**
     * Assigned in handleLoadResult before any check, so it holds the loaded log even when types or
     * unit are missing. Reading it before loading has succeeded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defectLog: DefectLog
    /**
     * Each call to getFileToTakePicture replaces it, so createPhoto always works on the file
     * handed out most recently.
     */
    private lateinit var createdImage: Image

    override fun init() {
        launchOnMain {
            loadData()
        }
    }

    /** Загрузка данных при открытии представления. */
    private suspend fun loadData() {
        // Sent before the IO work starts, so the screen can show progress while both use cases
        // run.
        sendEvent(RegisterDefectViewModel.Event.LoadData.InProcess)

        withIo {
            // The two use cases run in sequence. A preparation failure is returned at once and
            // defect types are not requested. Only when both succeed are their results paired in a
            // LoadResult.
            when (val preparedDefect = prepareDefectDataUseCase.run(
                PrepareDefectDataUseCase.Params(unitId, nodeId, operationId)
            )) {
                is Either.Left -> preparedDefect.a.toLeft()
                is Either.Right -> when (val defectTypes = getDefectTypesUseCase.run(GetDefectTypesUseCase.Params())) {
                    is Either.Left -> defectTypes.a.toLeft()
                    is Either.Right -> LoadResult(preparedDefect.b, defectTypes.b).toRight()
                }
            }
        }.onLeft { failure ->
            logger.writeActionIfEnabled("$componentName Ошибка загрузки данных экрана по причине: $failure")
            // The failure is both logged and sent to the screen; handleLoadResult is not reached,
            // so defectLog stays unset.
            sendEvent(RegisterDefectViewModel.Event.LoadData.Failed(failure))
        }.onRight {
            handleLoadResult(it)
        }
    }

    /** Обработка результата загрузки */
    private suspend fun <R : LoadResult> handleLoadResult(loadResult: R) {
        defectLog = loadResult.defectLog
        // An empty type list stops the flow before Finished, because getDefectForFinish rejects a
        // defect without a type.
        if (loadResult.defectTypes.isEmpty()) {
            sendEvent(RegisterDefectViewModel.Event.LoadData.DefectTypesNotLoaded)
            return
        }
        // A log without a unit is reported separately and no images are loaded for it.
        if (defectLog.unit == null) {
            sendEvent(RegisterDefectViewModel.Event.LoadData.UnitNotLoaded)
            return
        }

        // Finished is sent only after both checks pass, and image loading follows it, so the form
        // can appear before any pictures arrive.
        sendEvent(RegisterDefectViewModel.Event.LoadData.Finished(loadResult.defectLog, loadResult.defectTypes))

        // Node images take priority. downloadImages returns Unit, which is non-null, so the elvis
        // branch runs only when the node or its id is null. Example: with node id "n1" and unit id
        // "u1", only NodeBook images for "n1" are loaded.
        defectLog.node?.id?.let {
            downloadImages(ExchangeItemSource.BookItem.NodeBook, it)
        } ?: defectLog.unit?.id?.let {
            downloadImages(ExchangeItemSource.BookItem.UnitBook, it)
        }
        // The defect's own photos are keyed by the defect log id and are loaded in every load
        // mode.
        loadImages(defectLog.id, ExchangeItemSource.OperationItem.ToirDefectLog)
    }

    /** Загрузка изображений. */
    private suspend fun downloadImages(imageSource: ExchangeItemSource.BookItem, sourceId: String) {
        // LOCAL and FULL_LOAD fetch previews and then full images. PRELOAD fetches previews only,
        // leaving full images to a later click. Any other mode fetches nothing.
        when (settingsManager.toir.toirImagesLoadMode) {
            ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                loadPreviews(sourceId, imageSource)
                loadImages(sourceId, imageSource)
            }
            ToirImagesLoadMode.PRELOAD -> loadPreviews(sourceId, imageSource)
            else -> return
        }
    }

    /** Загрузка изображений. */
    private suspend fun loadImages(
        sourceId: String,
        imageSource: ExchangeItemSource,
        isRefreshBottomSheet: Boolean = false,
    ) {
        // isRefreshBottomSheet is true after a photo is created or images are downloaded, so an
        // open sheet is redrawn. The initial load passes false.
        withIo {
            getImagesUseCase.run(GetImagesUseCase.Params(imageSource, sourceId))
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.LoadImages.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.LoadImages.Finished(it, imageSource))
            if (isRefreshBottomSheet) {
                sendEvent(RegisterDefectViewModel.Event.LoadImages.UpdateBottomSheet(imageSource))
            }
        }
    }

    /** Загрузка изображений (превью). */
    private suspend fun loadPreviews(sourceId: String, imageSource: ExchangeItemSource.BookItem) {
        withIo {
            getPreviewsUseCase.run(GetPreviewsUseCase.Params(imageSource, sourceId))
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.LoadPreviews.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.LoadPreviews.Finished(it, imageSource))
        }
    }

    /** Получить файл для снимка. */
    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        // The image id is passed as the source id, so each picture gets its own path.
        val filePath =
            fileRepository.getImagePathByImageSource(imageSource, sourceId = imageId)
        // That path is treated as a directory and created when absent. mkdirs also creates every
        // missing parent, including the folder that holds the .jpg written beside it.
        val dirFile = filePath.toFile()
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // Example: a path ".../abc" yields the directory ".../abc" and the picture file
        // ".../abc.jpg".
        val imagePath = "${filePath}.jpg"
        createdImage = Image(path = imagePath, artID = imageId)
        return File(createdImage.path)
    }

    /** Сохранение изображения. */
    override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {
        // The file was filled by the camera at the path set in getFileToTakePicture, so
        // imageSource here should match the source used there.
        launchOnMain {
            withIo {
                createPhotoOperation(imageSource)
            }.onLeft { failure ->
                sendEvent(RegisterDefectViewModel.Event.LoadImages.Failed(failure))
            }.onRight {
                // Reloads images with the image id as the source id and refreshes the bottom
                // sheet.
                loadImages(imageId, imageSource, true)
            }
        }
    }

    override fun finishDefect(
        defectType: DefectType?,
        description: String?,
        comment: String?,
        location: Location?
    ) {
        // The user action is logged synchronously, before the coroutine starts.
        logger.writeUserActionIfEnabled("$componentName Запись дефекта")
        launchOnMain {
            sendEvent(RegisterDefectViewModel.Event.Finish.InProcess)

            withIo {
                // The checklistLogId passed here is the constructor value, not a call argument.
                // Validation failures and save failures both end in the same Failed event.
                when (val defect = getDefectForFinish(defectType, description, comment, location, checklistLogId)) {
                    is Either.Left -> defect.a.toLeft()
                    is Either.Right -> saveDefectUseCase.run(SaveDefectUseCase.Params(defect.b))
                }
            }.onLeft { failure ->
                logger.writeActionIfEnabled("$componentName Не удалось сохранить дефект по причине: $failure")
                sendEvent(RegisterDefectViewModel.Event.Finish.Failed(failure))
            }.onRight {
                sendEvent(RegisterDefectViewModel.Event.Finish.Finished)
                logger.writeActionIfEnabled("$componentName Дефект успешно сохранён")
            }
        }
    }

    /** Проверка введённых данных и подготовка дефекта к записи. */
    private fun getDefectForFinish(
        defectType: DefectType?,
        description: String?,
        comment: String?,
        location: Location?,
        checklistLogId: String?,
    ): Either<Failure, DefectLog> {
        // The type is checked first, so when both type and description are null the failure is
        // DefectTypeIsEmpty. Only null is rejected, so an empty description string passes.
        return if (defectType == null) {
            Failure.Feature.Defect.SaveDefectLog.DefectTypeIsEmpty.toLeft()
        } else if (description == null) {
            Failure.Feature.Defect.SaveDefectLog.DescriptionIsEmpty.toLeft()
        } else {
            // copy keeps the id, unit, node and other loaded fields and marks the log FINISHED.
            // toLatLonString is called on a nullable Location, so that extension takes a nullable
            // receiver.
            defectLog.copy(
                typeId = defectType.id,
                type = defectType,
                description = description,
                comment = comment,
                exchangeStatus = ExchangeStatus.FINISHED,
                location = location.toLatLonString(),
                checklistLogId = checklistLogId,
            ).toRight()
        }
    }

    override fun updateDefect(
        defectType: DefectType?,
        description: String?,
        comment: String?,
        checklistLogId: String?,
    ) {
        launchOnMain {
            sendEvent(RegisterDefectViewModel.Event.Update.InProcess)

            withIo {
                // Same checks and order as getDefectForFinish. The copy below leaves
                // exchangeStatus, location and checklistLogId as they were loaded.
                if (defectType == null) {
                    Failure.Feature.Defect.SaveDefectLog.DefectTypeIsEmpty.toLeft()
                } else if (description == null) {
                    Failure.Feature.Defect.SaveDefectLog.DescriptionIsEmpty.toLeft()
                } else {
                    saveDefectUseCase.run(
                        SaveDefectUseCase.Params(
                            defectLog.copy(
                                typeId = defectType.id,
                                type = defectType,
                                description = description,
                                comment = comment,
                            )
                        )
                    )
                }
            }.onLeft { failure ->
                logger.writeActionIfEnabled("$componentName Не удалось обновить дефект по причине: $failure")
                sendEvent(RegisterDefectViewModel.Event.Update.Failed(failure))
            }.onRight {
                sendEvent(RegisterDefectViewModel.Event.Update.Finished)
            }
        }
    }

    /** Обработчик нажатия на изображение узла. */
    override fun handleUnitImageClick(unitId: String) {
        launchOnMain {
            // In LOCAL and FULL_LOAD the full unit images were fetched during loading, so the
            // click only opens the sheet.
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(RegisterDefectViewModel.Event.ImageClick.ImagesBottomSheet(ExchangeItemSource.BookItem.UnitBook))
                }
                ToirImagesLoadMode.PRELOAD -> {
                    // In PRELOAD only previews exist, so the click downloads full images through
                    // the configured exchange. Other exchange types, and other load modes, do
                    // nothing.
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadUnitImagesFromFtp(unitId)
                        ExchangeType.YANDEX_DISK -> downloadUnitImagesFromYandexDisk(unitId)
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /** Обработчик нажатия на изображение местоположения. */
    override fun handleNodeImageClick(nodeId: String) {
        launchOnMain {
            // Mirrors handleUnitImageClick, using NodeBook as the source and the node download
            // methods.
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(RegisterDefectViewModel.Event.ImageClick.ImagesBottomSheet(ExchangeItemSource.BookItem.NodeBook))
                }
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp(nodeId)
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk(nodeId)
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /** Загрузка изображения узла по FTP. */
    private suspend fun downloadUnitImagesFromFtp(unitId: String) {
        // The four download methods differ only in use case and source. InProcess carries the
        // source, so the screen can tell a unit download from a node download.
        sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.InProcess(ExchangeItemSource.BookItem.UnitBook))
        withIo {
            downloadImagesByIdFromFtpUseCase.run(
                DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)
            )
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.Finished)
            // After a successful download, the images are read again for the same id and the open
            // sheet is refreshed.
            loadImages(unitId, ExchangeItemSource.BookItem.UnitBook, true)
        }
    }

    /** Загрузка изображения местоположения по FTP. */
    private suspend fun downloadNodeImagesFromFtp(nodeId: String) {
        sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.InProcess(ExchangeItemSource.BookItem.NodeBook))
        withIo {
            downloadImagesByIdFromFtpUseCase.run(
                DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
            )
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromFtp.Finished)
            loadImages(nodeId, ExchangeItemSource.BookItem.NodeBook, true)
        }
    }

    /** Загрузка изображения узла с Яндекс Диска. */
    private suspend fun downloadUnitImagesFromYandexDisk(unitId: String) {
        sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.InProcess(ExchangeItemSource.BookItem.UnitBook))
        withIo {
            downloadImagesByIdFromYandexDiskUseCase.run(
                DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)
            )
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(unitId, ExchangeItemSource.BookItem.UnitBook, true)
        }
    }

    /** Загрузка изображения местоположения с Яндекс Диска. */
    private suspend fun downloadNodeImagesFromYandexDisk(nodeId: String) {
        sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.InProcess(ExchangeItemSource.BookItem.NodeBook))
        withIo {
            downloadImagesByIdFromYandexDiskUseCase.run(
                DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
            )
        }.onLeft { failure ->
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Failed(failure))
        }.onRight {
            sendEvent(RegisterDefectViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(nodeId, ExchangeItemSource.BookItem.NodeBook, true)
        }
    }

    private fun createPhotoOperation(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
        // A photo-creator failure is returned unchanged as Left. On success, the ToirDefectLog
        // check and the database save are handed to ifEitherOrNone, whose Either becomes the
        // result.
        return when (val result = photoCreator.run(createdImage, imageSource)) {
            is Either.Left -> Either.Left(result.a)
            // Defect log photos are additionally stored in the local database
            is Either.Right -> ifEitherOrNone(imageSource is ExchangeItemSource.OperationItem.ToirDefectLog) {
                defectPhotoDbSaver.run(createdImage)
            }
        }
    }

    /** Данные после загрузки экрана */
    private data class LoadResult(
        val defectLog: DefectLog,
        val defectTypes: List<DefectType>,
    )
}
