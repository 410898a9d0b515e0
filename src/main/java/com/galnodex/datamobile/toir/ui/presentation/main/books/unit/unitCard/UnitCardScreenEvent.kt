/*
 * Groups screen events into two sealed families: notifications, with progress and failure states
 * per image source, and bottom-sheet requests. Both families are nested in UnitCardScreenEvent but
 * do not extend it.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData

sealed class UnitCardScreenEvent {
    sealed class Notification {
        /**
         * InProcess, Finished and Failed are the three download states; only Failed holds a
         * Failure.
         */
        sealed class DownloadImagesFromYandexDisk: Notification() {
            data object InProcess: DownloadImagesFromYandexDisk()
            data object Finished: DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure): DownloadImagesFromYandexDisk()
        }
        sealed class DownloadImagesFromFtp: Notification() {
            data object InProcess: DownloadImagesFromFtp()
            data object Finished: DownloadImagesFromFtp()
            data class Failed(val failure: Failure): DownloadImagesFromFtp()
        }
        /**
         * Reports a Failure outside both download families.
         */
        data class Failed(val failure: Failure): Notification()
    }
    sealed class BottomSheet {
        data class ShowImages(val images: List<ImageData>): BottomSheet()
    }
}
