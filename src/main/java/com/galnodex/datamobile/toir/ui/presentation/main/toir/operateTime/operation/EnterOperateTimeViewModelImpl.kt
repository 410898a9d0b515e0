/*
 * Drives a screen for recording an operating-time value: it prepares an operate log for the given
 * unit, node and operation ids, then fetches the measures allowed for the unit's class. Each stage
 * is reported to the screen through sendEvent, as an InProcess, Finished or Failed event. The log
 * loaded in handleLoadResult is kept in operateLog, and finishOperateLog and updateOperateLog save
 * copies of it, so neither works before a successful load. Photo capture needs a fixed order of
 * calls: getFileToTakePicture stores createdImage and createPhoto later saves it. Image downloads
 * and the bottom sheet depend on toirImagesLoadMode and, in PRELOAD mode, on exchangeType.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.BookItem
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource.OperationItem
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetMeasuresByClassIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareOperateDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveOperateLogUseCase
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.toLatLonString
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.DownloadImagesFromFtp
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.DownloadImagesFromYandexDisk
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.Finish
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.ImageClick
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.LoadData
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.LoadImages
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.LoadPreviews
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel.Event.Update
import java.io.File

/**
 * unitId, nodeId and operationId go only to PrepareOperateDataUseCase. checklistLogId goes to the
 * screen state and is also copied onto the log on every finish and update.
 */
class EnterOperateTimeViewModelImpl(
    private val unitId: String?,
    private val nodeId: String?,
    private val operationId: String?,
    private val checklistLogId: String?,
    private val prepareOperateDataUseCase: PrepareOperateDataUseCase,
    private val photoCreator: PhotoCreator,
    private val operatePhotoDbSaver: OperatePhotoDbSaver,
    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val getMeasuresByClassIdUseCase: GetMeasuresByClassIdUseCase,
    private val saveOperateLogUseCase: SaveOperateLogUseCase,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
    private val logger: Logger,
) : EnterOperateTimeViewModel() {

    /**
     * Every log message written by this class starts with this prefix, so the messages can be
     * traced back to this screen.
     */
    override val componentName: String = "Запись наработки =>"

    /**
     * Assigned only in handleLoadResult. If finishOperateLog or updateOperateLog runs before a
     * load succeeds, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var operateLog: OperateLog
    /**
     * Overwritten by each getFileToTakePicture call, and read later by createPhotoIo. If two
     * captures overlap, the second call replaces the image the first one would save.
     */
    private lateinit var createdImage: Image

    /**
     * Images are enabled for every mode except DISABLED. The value is read once at construction,
     * so a settings change made while the screen is open does not alter it.
     */
    override val screenState: EnterOperateTimeScreenState =
        createEnterOperateTimeScreenState(
            isImagesEnabled = settingsManager.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED,
            checklistLogId = checklistLogId,
        )

    /**
     * Nothing loads until the screen calls this.
     */
    override fun init() {
        launchOnMain { loadData() }
    }

    private suspend fun loadData() {
        // The progress event goes out before the I/O call, so the screen can show loading before
        // any result or error arrives.
        sendEvent(LoadData.InProcess)
        // On a Left the reason is logged and LoadData.Failed is sent. On a Right the result goes
        // to handleLoadResult, which may still reject it.
        withIo { loadDataIo() }.apply {
            fold(
                { error ->
                    "$componentName Ошибка загрузки данных экрана по причине: $error".apply {
                        logger.writeActionIfEnabled(this)
                    }

                    sendEvent(LoadData.Failed(error))
                },
                { result -> handleLoadResult(result) }
            )
        }
    }

    private suspend fun handleLoadResult(loadResult: LoadResult) {
        // The log is stored before the checks below. It therefore stays set, and usable by finish
        // or update, even when the screen is told the unit or measures are missing.
        operateLog = loadResult.operateLog

        // A missing unit stops the flow here, so no measures event and no image loading follow.
        if (operateLog.unit == null) {
            sendEvent(LoadData.UnitNotLoaded)
            return
        }

        // An empty list also comes from loadDataIo when the unit has no classId. For example, a
        // unit whose classId is null yields LoadResult(log, emptyList()) and always ends with
        // MeasuresNotLoaded.
        if (loadResult.measures.isEmpty()) {
            sendEvent(LoadData.MeasuresNotLoaded)
            return
        }

        sendEvent(LoadData.Finished(loadResult.operateLog, loadResult.measures))

        operateLog.run {
            // Node images take priority; unit images are used when the node or its id is missing
            node?.id?.let { downloadImages(BookItem.NodeBook, it) }
                ?: unit?.id?.let { downloadImages(BookItem.UnitBook, it) }

            // The log's own photos are loaded whatever toirImagesLoadMode is, even DISABLED. This
            // runs only after the node or unit downloads above have finished, because those calls
            // are suspending and run in sequence.
            loadImages(
                sourceId = id,
                imageSource = OperationItem.ToirOperateLog,
            )
        }
    }

    private suspend fun loadDataIo(): Either<Failure, LoadResult> {
        // Сначала получим, создадим или обновим актуальные данные лога выполнения
        val prepareResult = prepareOperateDataUseCase.run(
            PrepareOperateDataUseCase.Params(
                unitId,
                nodeId,
                operationId
            )
        )
        // A failure from preparing the log is returned unchanged, and the measures are not
        // requested.
        return when (prepareResult) {
            is Either.Left -> Either.Left(prepareResult.a)
            is Either.Right -> {
                val operateLog = prepareResult.b
                // Далее, если код оборудования принадлежит классу, то получим список показателей разрешённых для него
                // иначе вернём результат с пустым списком
                val classId = operateLog.unit?.classId
                // The class comes from the unit, so a log with no unit also reaches the empty-list
                // branch. handleLoadResult then stops at the unit check first.
                if (classId != null) {
                    // map wraps the measures in a LoadResult only on success. A failure to get the
                    // measures makes the whole load fail.
                    getMeasuresByClassIdUseCase.run(
                        GetMeasuresByClassIdUseCase.Params(
                            classId = classId
                        )
                    ).map { measuresResult ->
                        LoadResult(
                            operateLog,
                            measuresResult
                        )
                    }
                } else {
                    LoadResult(
                        operateLog,
                        emptyList()
                    ).toRight()
                }
            }
        }
    }

    /**
     * In PRELOAD mode only previews are fetched, and full images wait for an explicit click in
     * handleUnitImageClick or handleNodeImageClick. FULL_LOAD and LOCAL fetch previews first and
     * then full images. Any other mode loads nothing.
     */
    private suspend fun downloadImages(imageSource: BookItem, sourceId: String) {
        when (settingsManager.toir.toirImagesLoadMode) {
            ToirImagesLoadMode.PRELOAD -> {
                loadPreviews(sourceId, imageSource)
            }

            ToirImagesLoadMode.FULL_LOAD, ToirImagesLoadMode.LOCAL -> {
                loadPreviews(sourceId, imageSource)
                loadImages(sourceId, imageSource)
            }

            else -> {}
        }
    }

    /**
     * Reports the image count for the source. isRefreshBottomSheet adds an UpdateBottomSheet event
     * after Finished. Only the photo and download paths set it, because a bottom sheet may already
     * be showing the old list.
     */
    private suspend fun loadImages(
        sourceId: String,
        imageSource: ExchangeItemSource,
        isRefreshBottomSheet: Boolean = false,
    ) {
        withIo {
            getImagesUseCase
                .run(GetImagesUseCase.Params(imageSource, sourceId))
        }.apply {
            fold(
                { error -> sendEvent(LoadImages.Failed(error)) },
                { imagesCount ->
                    sendEvent(LoadImages.Finished(imagesCount, imageSource))
                    if (isRefreshBottomSheet) {
                        sendEvent(LoadImages.UpdateBottomSheet(imageSource))
                    }
                }
            )
        }
    }

    /**
     * Accepts only a BookItem source, so previews are never requested for the operate log's own
     * photos.
     */
    private suspend fun loadPreviews(sourceId: String, imageSource: BookItem) {
        withIo {
            getPreviewsUseCase
                .run(GetPreviewsUseCase.Params(imageSource, sourceId))
        }.apply {
            fold(
                { error -> sendEvent(LoadPreviews.Failed(error)) },
                { previewsCount ->
                    sendEvent(LoadPreviews.Finished(previewsCount, imageSource))
                }
            )
        }
    }

    /**
     * mkdirs creates imagePath itself and any missing parents, and the returned file is that same
     * path with ".jpg" appended. For example, a path ending in "/abc" yields the directory "/abc"
     * and the file "/abc.jpg".
     */
    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        val imagePath = fileRepository.getImagePathByImageSource(
            imageSource = imageSource,
            sourceId = imageId
        )
        imagePath.toFile().let { dir ->
            if (dir.exists().not()) {
                dir.mkdirs()
            }
        }
        // imageId becomes the image's artID. The stored Image is what createPhoto later saves, so
        // this call must come before createPhoto.
        createdImage = Image(path = "$imagePath.jpg", artID = imageId)
        return File(createdImage.path)
    }

    /**
     * The same imageId is passed to loadImages as sourceId, so the reload after a successful
     * capture lists images for that id.
     */
    override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {
        launchOnMain {
            // A failure to create or save the photo is reported as LoadImages.Failed, and no
            // reload or bottom-sheet refresh follows.
            withIo { createPhotoIo(imageSource) }.apply {
                fold(
                    { error -> sendEvent(LoadImages.Failed(error)) },
                    { loadImages(imageId, imageSource, isRefreshBottomSheet = true) }
                )
            }
        }
    }

    /**
     * Обработчик результата съемки. При позитивном результате, если источник фото —
     * журнал наработки, сохраняет его в БД.
     */
    private fun createPhotoIo(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> =
        when (val result = photoCreator.run(createdImage, imageSource)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> ifEitherOrNone(imageSource is OperationItem.ToirOperateLog) {
                // createdImage is read when invoked, so this saves whatever image the view model
                // holds at that moment.
                operatePhotoDbSaver.run(createdImage)
            }
        }

    /**
     * The user action is logged right away, before the coroutine starts, so it is recorded even if
     * saving later fails.
     */
    override fun finishOperateLog(
        measure: Measure?,
        value: Float?,
        comment: String?,
        location: Location?,
    ) {
        logger.writeUserActionIfEnabled("$componentName Сохранение наработки")

        launchOnMain {
            sendEvent(Finish.InProcess)

            // Validation and saving both happen inside finishOperateLogIo. Either failure arrives
            // here as one Left, is logged and is sent as Finish.Failed.
            withIo { finishOperateLogIo(measure, value, comment, location) }.apply {
                fold(
                    { error ->
                        "$componentName Не удалось сохранить значение наработки по причине: $error".apply {
                            logger.writeActionIfEnabled(this)
                        }

                        sendEvent(Finish.Failed(error))
                    },
                    {
                        sendEvent(Finish.Finished)

                        "$componentName Наработка успешно сохранена в БД".apply {
                            logger.writeActionIfEnabled(this)
                        }
                    },
                )
            }
        }
    }

    /**
     * flatMap calls the save use case only when validation yields a log. A missing measure or
     * value returns its failure without touching storage.
     */
    private suspend fun finishOperateLogIo(
        measure: Measure?,
        value: Float?,
        comment: String?,
        location: Location?,
    ): Either<Failure, UseCase.None> =
        getOperateLogForFinish(
            measure = measure,
            value = value,
            comment = comment,
            location = location,
            checklistLogId = checklistLogId,
        ).flatMap { operateLog ->
            saveOperateLogUseCase.run(SaveOperateLogUseCase.Params(operateLog))
        }

    /**
     * The measure is checked before the value, so when both are null the result is MeasureIsEmpty.
     */
    private fun getOperateLogForFinish(
        measure: Measure?,
        value: Float?,
        comment: String?,
        location: Location?,
        checklistLogId: String?,
    ): Either<Failure, OperateLog> =
        when {
            // The failure is chosen by which input is missing.
            measure == null -> Failure.Feature.OperateTime.SaveOperateTimeLog.MeasureIsEmpty.toLeft()
            value == null -> Failure.Feature.OperateTime.SaveOperateTimeLog.ValueIsEmpty.toLeft()
            else -> {
                // This builds a new log and never reassigns the operateLog field, so repeated
                // finish or update calls each start from the loaded log. Only this path sets
                // exchangeStatus to FINISHED and fills location.
                operateLog.copy(
                    measure = measure,
                    measureId = measure.id,
                    operateValue = value,
                    comment = comment,
                    exchangeStatus = ExchangeStatus.FINISHED,
                    location = location.toLatLonString(),
                    checklistLogId = checklistLogId,
                ).toRight()
            }
        }

    /**
     * Unlike finishOperateLog, this does not check for a null measure or value and writes no
     * user-action log entry. It also keeps the stored exchange status and location.
     */
    override fun updateOperateLog(measure: Measure?, value: Float?, comment: String?) {
        launchOnMain {
            sendEvent(Update.InProcess)

            withIo { updateOperateLogIo(measure, value, comment) }.apply {
                fold(
                    { error ->
                        "$componentName Не удалось обновить значение наработки по причине: $error".apply {
                            logger.writeActionIfEnabled(this)
                        }

                        sendEvent(Update.Failed(error))
                    },
                    {
                        sendEvent(Update.Finished)
                    }
                )
            }
        }
    }

    /**
     * measureId follows measure, so passing a null measure saves a null measureId together with a
     * null measure.
     */
    private suspend fun updateOperateLogIo(
        measure: Measure?,
        value: Float?,
        comment: String?,
    ): Either<Failure, UseCase.None> =
        saveOperateLogUseCase.run(
            SaveOperateLogUseCase.Params(
                operateLog.copy(
                    measure = measure,
                    measureId = measure?.id,
                    operateValue = value,
                    comment = comment,
                    checklistLogId = checklistLogId,
                )
            )
        )

    /**
     * In PRELOAD mode, a click fetches full images from the configured exchange, either FTP or
     * Yandex Disk, and any other exchange type does nothing. In FULL_LOAD and LOCAL modes the
     * images were already requested at load time, so the click only opens the unit bottom sheet.
     * DISABLED does nothing.
     */
    override fun handleUnitImageClick(unitId: String) {
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadUnitImagesFromFtp(unitId)
                        ExchangeType.YANDEX_DISK -> downloadUnitImagesFromYandexDisk(unitId)
                        else -> {}
                    }
                }

                ToirImagesLoadMode.FULL_LOAD, ToirImagesLoadMode.LOCAL -> sendEvent(
                    ImageClick.ImagesBottomSheet(BookItem.UnitBook)
                )

                else -> {}
            }
        }
    }

    /**
     * Follows the same rules as handleUnitImageClick, applied to the node book.
     */
    override fun handleNodeImageClick(nodeId: String) {
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp(nodeId)
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk(nodeId)
                        else -> {}
                    }
                }

                ToirImagesLoadMode.FULL_LOAD, ToirImagesLoadMode.LOCAL -> sendEvent(
                    ImageClick.ImagesBottomSheet(BookItem.NodeBook)
                )

                else -> {}
            }
        }
    }

    /**
     * InProcess carries the book so the screen knows which item is downloading. On success the
     * local images are reloaded and the bottom sheet is refreshed. On failure nothing is reloaded.
     */
    private suspend fun downloadUnitImagesFromFtp(unitId: String) {
        sendEvent(DownloadImagesFromFtp.InProcess(BookItem.UnitBook))
        withIo { downloadUnitImagesFromFtpIo(unitId) }.apply {
            fold(
                { error -> sendEvent(DownloadImagesFromFtp.Failed(error)) },
                {
                    sendEvent(DownloadImagesFromFtp.Finished)
                    loadImages(unitId, BookItem.UnitBook, isRefreshBottomSheet = true)
                }
            )
        }
    }

    /**
     * Downloads the unit images from FTP and returns only success or a failure, not the images.
     */
    private suspend fun downloadUnitImagesFromFtpIo(unitId: String): Either<Failure, UseCase.None> =
        downloadImagesByIdFromFtpUseCase.run(
            DownloadImagesByIdFromFtpUseCase.Params(BookItem.UnitBook, unitId)
        )

    /**
     * Follows the unit FTP flow, with the events and reload aimed at the node book.
     */
    private suspend fun downloadNodeImagesFromFtp(nodeId: String) {
        sendEvent(DownloadImagesFromFtp.InProcess(BookItem.NodeBook))
        withIo { downloadNodeImagesFromFtpIo(nodeId) }.apply {
            fold(
                { error -> sendEvent(DownloadImagesFromFtp.Failed(error)) },
                {
                    sendEvent(DownloadImagesFromFtp.Finished)
                    loadImages(nodeId, BookItem.NodeBook, isRefreshBottomSheet = true)
                }
            )
        }
    }

    /**
     * Downloads the node images from FTP using the same use case as units, with a different book.
     */
    private suspend fun downloadNodeImagesFromFtpIo(nodeId: String): Either<Failure, UseCase.None> =
        downloadImagesByIdFromFtpUseCase.run(
            DownloadImagesByIdFromFtpUseCase.Params(BookItem.NodeBook, nodeId)
        )

    /**
     * Follows the FTP flow but reports DownloadImagesFromYandexDisk events.
     */
    private suspend fun downloadUnitImagesFromYandexDisk(unitId: String) {
        sendEvent(DownloadImagesFromYandexDisk.InProcess(BookItem.UnitBook))
        withIo { downloadUnitImagesFromYandexDiskIo(unitId) }.apply {
            fold(
                { error -> sendEvent(DownloadImagesFromYandexDisk.Failed(error)) },
                {
                    sendEvent(DownloadImagesFromYandexDisk.Finished)
                    loadImages(unitId, BookItem.UnitBook, isRefreshBottomSheet = true)
                }
            )
        }
    }

    /**
     * Downloads the unit images from Yandex Disk and returns only success or a failure.
     */
    private suspend fun downloadUnitImagesFromYandexDiskIo(unitId: String): Either<Failure, UseCase.None> =
        downloadImagesByIdFromYandexDiskUseCase.run(
            DownloadImagesByIdFromYandexDiskUseCase.Params(BookItem.UnitBook, unitId)
        )

    /**
     * Follows the Yandex Disk flow for the node book, ending in the same reload with a
     * bottom-sheet refresh.
     */
    private suspend fun downloadNodeImagesFromYandexDisk(nodeId: String) {
        sendEvent(DownloadImagesFromYandexDisk.InProcess(BookItem.NodeBook))
        withIo { downloadNodeImagesFromYandexDiskIo(nodeId) }.apply {
            fold(
                { error -> sendEvent(DownloadImagesFromYandexDisk.Failed(error)) },
                {
                    sendEvent(DownloadImagesFromYandexDisk.Finished)
                    loadImages(nodeId, BookItem.NodeBook, isRefreshBottomSheet = true)
                }
            )
        }
    }

    /**
     * Downloads the node images from Yandex Disk using the same use case as units, with a
     * different book.
     */
    private suspend fun downloadNodeImagesFromYandexDiskIo(nodeId: String): Either<Failure, UseCase.None> =
        downloadImagesByIdFromYandexDiskUseCase.run(
            DownloadImagesByIdFromYandexDiskUseCase.Params(BookItem.NodeBook, nodeId)
        )

    /**
     * Carries the log and its allowed measures from loadDataIo to handleLoadResult. measures is
     * empty when the unit has no classId.
     */
    private data class LoadResult(
        val operateLog: OperateLog,
        val measures: List<Measure>,
    )
}
