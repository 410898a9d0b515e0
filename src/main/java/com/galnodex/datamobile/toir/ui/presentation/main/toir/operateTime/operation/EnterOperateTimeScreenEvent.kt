/*
 * Models, as closed sets of values, what the operate-time entry screen reports and which bottom
 * sheet it opens. Notification tracks each background step, mostly as InProcess, Finished and a
 * Failed carrying a Failure. BottomSheet names a sheet together with the data it needs. Because
 * both are sealed, the compiler can check a when over them for exhaustiveness.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

sealed class EnterOperateTimeScreenEvent {

    sealed class Notification {

        /**
         * Besides the usual triple, loading can report separately that measures or the unit were
         * not loaded.
         */
        sealed class LoadData : Notification() {
            object InProcess : LoadData()
            object MeasuresNotLoaded : LoadData()
            object UnitNotLoaded : LoadData()
            object Finished : LoadData()
            data class Failed(val failure: Failure) : LoadData()
        }

        sealed class DownloadImagesFromYandexDisk : Notification() {
            /**
             * Carries the book item whose images are being fetched, so a handler can tell which
             * item is in progress.
             */
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) :
                DownloadImagesFromYandexDisk()

            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
            object Finished : DownloadImagesFromYandexDisk()
        }

        sealed class DownloadImagesFromFtp : Notification() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) :
                DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
            object Finished : DownloadImagesFromFtp()
        }

        sealed class Update : Notification() {
            object InProcess : Update()
            object Finished : Update()
            data class Failed(val failure: Failure) : Update()
        }

        sealed class Finish : Notification() {
            object InProcess : Finish()
            object Finished : Finish()
            data class Failed(val failure: Failure) : Finish()
        }

        /**
         * Location reports only start and end, with no failure case.
         */
        sealed class Location : Notification() {
            data object InProcess : Location()
            data object Finished : Location()
        }

        data object MeasureListIsEmpty : Notification()
        data class Failed(val failure: Failure) : Notification()
    }

    sealed class BottomSheet {
        data object ShowInputOperateTime : BottomSheet()
        data object ShowInputComment : BottomSheet()
        /**
         * Here the source is any ExchangeItemSource, not only the BookItem used by the download
         * notifications.
         */
        data class ShowImages(
            val images: List<ImageData>,
            val itemId: String,
            val imageSource: ExchangeItemSource
        ) : BottomSheet()

        data object ShowSelectMeasure : BottomSheet()
        /**
         * Presents a failure in a sheet rather than as a notification.
         */
        data class ShowBlockedFailure(val failure: Failure) : BottomSheet()
    }
}
