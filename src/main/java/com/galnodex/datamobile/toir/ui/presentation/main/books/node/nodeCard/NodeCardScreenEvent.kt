package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData

/**
 * Sealed so that a `when` over screen events has to handle every case.
 */
sealed class NodeCardScreenEvent {

    // BottomSheet events
    sealed class BottomSheet {

        data class ShowImages(val images: List<ImageData>): BottomSheet()
    }

    // Notification events
    sealed class Notification {

        /**
         * Failure that is not tied to an image source.
         */
        data class Failed(val failure: Failure) : Notification()

        /**
         * Each image source reports its own progress and failure, so FTP and Yandex Disk loads can
         * be told apart.
         */
        sealed class DownloadImagesFromFtp : Notification() {

            /** Event that error when loading images from ftp*/
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()

            /** Event that images are being loaded from ftp*/
            object InProcess : DownloadImagesFromFtp()

            /** Event that loading of images from ftp is complete*/
            object Finished : DownloadImagesFromFtp()
        }

        sealed class DownloadImagesFromYandexDisk : Notification() {

            /** Event that error when loading images from yandex disk*/
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()

            /** Event that images are being loaded from yandex disk*/
            object InProcess : DownloadImagesFromYandexDisk()

            /** Event that loading of images from yandex disk is complete*/
            object Finished : DownloadImagesFromYandexDisk()
        }
    }
}
