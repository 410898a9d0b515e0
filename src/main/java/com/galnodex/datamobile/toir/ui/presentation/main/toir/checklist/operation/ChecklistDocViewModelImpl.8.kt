package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocLogsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.images.LoadUnitImagesFromFtpUseCase

class ChecklistDocViewModelImpl(
    private val docId: String, // Document id
    private val getChecklistDocLogsUseCase: GetChecklistDocLogsUseCase, // Get checklist document logs use case
    private val loadUnitImagesFromFtpUseCase: LoadUnitImagesFromFtpUseCase, // Load units images from ftp use case
    private val settingsManager: SettingsManager, // Settings manager
) : ChecklistDocViewModel() {

    // Reload logs
    private suspend fun reloadLogs(): Either<Failure, UseCase.None> = withIo {
        // The use case runs on the IO dispatcher. A Left passes through map unchanged, so the logs
        // are updated only on success.
        getChecklistDocLogsUseCase.run(GetChecklistDocLogsUseCase.Params(docId))
    }.map { logs ->
        updateLogs(logs)
        UseCase.None()
    }

    //region Images

    // Handle unit image click
    override fun handleUnitImageClick(unitId: String) {
        launchOnMain {
            // In LOCAL and FULL_LOAD modes nothing is downloaded on click and the sheet opens at
            // once. Only PRELOAD fetches images here.
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(
                        Event.ImageClick.ImagesBottomSheet(
                            ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                }

                ToirImagesLoadMode.PRELOAD -> {
                    // Only FTP and YANDEX_DISK can fetch images. Any other exchange type makes the
                    // click do nothing.
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadUnitImagesFromFtp(unitId)
                        ExchangeType.YANDEX_DISK -> downloadUnitImagesFromYandexDisk(unitId)
                        else -> {
                            // Do nothing
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Handle node image click
    override fun handleNodeImageClick(nodeId: String) {
        launchOnMain {
            // Same mode split as the unit click, but with the node id and NodeBook source.
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(
                        Event.ImageClick.ImagesBottomSheet(
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                }

                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp(nodeId)
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk(nodeId)
                        else -> {
                            // Do nothing
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Download unit image from FTP
    private suspend fun downloadUnitImagesFromFtp(
        unitId: String,
    ) {
        // InProcess is sent before the IO call so the progress state is shown during the whole
        // download.
        sendEvent(
            Event.DownloadImagesFromFtp.InProcess(
                ExchangeItemSource.BookItem.UnitBook
            )
        )

        val loadingResult =
            withIo {
                loadUnitImagesFromFtpUseCase.run(
                    LoadUnitImagesFromFtpUseCase.Params(unitId)
                )
            }

        // On failure only the Failed event is sent and images are not reloaded, so the sheet keeps
        // what it had before.
        when (loadingResult) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromFtp.Failed(loadingResult.a))
            is Either.Right -> {
                // Finished is sent before the reload, so the progress state ends even while images
                // are still being re-read.
                sendEvent(Event.DownloadImagesFromFtp.Finished)

                // Reload images
                loadImages(
                    unitId = unitId,
                    imageSource = ExchangeItemSource.BookItem.UnitBook,
                    reloadImages = true
                )
            }
        }
    }

    //endregion Images
}
