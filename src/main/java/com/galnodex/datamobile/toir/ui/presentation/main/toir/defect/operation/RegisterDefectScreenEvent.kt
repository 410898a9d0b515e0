/*
 * Declares the events a defect-registration screen can receive as two sealed hierarchies nested
 * inside RegisterDefectScreenEvent: Notification for status and failure reports, and BottomSheet
 * for requests to open a sheet. Both nested classes extend their own sealed base rather than
 * RegisterDefectScreenEvent, so a `when` over each hierarchy can be exhaustive.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

sealed class RegisterDefectScreenEvent {

    // Уведомления
    sealed class Notification {
        data object UnitNotLoaded : Notification()
        data object DefectTypesNotLoaded : Notification()
        data object DefectTypesIsEmpty : Notification()
        data class Failed(val failure: Failure) : Notification()
        /**
         * LoadData, Update and Finish each follow the same InProcess, Finished, Failed cycle, and
         * only Failed carries a Failure.
         */
        sealed class LoadData : Notification() {
            object InProcess : LoadData()
            object Finished : LoadData()
            data class Failed(val failure: Failure) : LoadData()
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
         * Location has only start and end states and no failure variant.
         */
        sealed class Location : Notification() {
            data object InProcess : Location()
            data object Finished : Location()
        }
        sealed class DownloadImagesFromYandexDisk : Notification() {
            /**
             * Unlike the other InProcess states, this one carries the BookItem source whose images
             * are being downloaded.
             */
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) :
                DownloadImagesFromYandexDisk()
            object Finished : DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }
        sealed class DownloadImagesFromFtp : Notification() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) :
                DownloadImagesFromFtp()
            object Finished : DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }
    }

    sealed class BottomSheet {
        data object ShowSelectDefectType : BottomSheet()
        data object ShowEditDescription : BottomSheet()
        data object ShowEditComment : BottomSheet()
        /**
         * The source here accepts any ExchangeItemSource, whereas the download notifications
         * accept only BookItem.
         */
        data class ShowImages(
            val images: List<ImageData>,
            val itemId: String,
            val imageSource: ExchangeItemSource,
        ) : BottomSheet()

        data class ShowBlockedFailure(val failure: Failure) : BottomSheet()
    }

}
