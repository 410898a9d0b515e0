package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

class ChecklistDocViewModelImpl : ChecklistDocViewModel() {

    private suspend fun downloadNodeImagesFromFtp(nodeId: String) {
        // InProcess is sent before the download starts, so every run sends it first and then
        // exactly one of Failed or Finished.
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromFtp.InProcess(
                source = ExchangeItemSource.BookItem.NodeBook,
            ),
        )

        val result = withIo { downloadNodeImagesFromFtpTask(nodeId) }
        // The Left value is passed to Failed unchanged.
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromFtp.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromFtp.Finished)
            // Images are reloaded only after a successful download, and only once Finished has
            // been sent. On Left nothing is reloaded.
            loadImages(
                id = nodeId,
                source = ExchangeItemSource.BookItem.NodeBook,
                showMessage = true
            )
        }
    }

    private suspend fun downloadUnitImagesFromYandexDisk(unitId: String) {
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.InProcess(
                source = ExchangeItemSource.BookItem.UnitBook,
            ),
        )

        // Unit images use UnitBook for both the progress event and the reload, so the source
        // matches the id passed in.
        val result = withIo { downloadUnitImagesFromYandexDiskTask(unitId) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(
                id = unitId,
                source = ExchangeItemSource.BookItem.UnitBook,
                showMessage = true
            )
        }
    }

    private suspend fun downloadNodeImagesFromYandexDisk(nodeId: String) {
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.InProcess(
                source = ExchangeItemSource.BookItem.NodeBook,
            ),
        )

        val result = withIo { downloadNodeImagesFromYandexDiskTask(nodeId) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(
                id = nodeId,
                source = ExchangeItemSource.BookItem.NodeBook,
                showMessage = true
            )
        }
    }
}
