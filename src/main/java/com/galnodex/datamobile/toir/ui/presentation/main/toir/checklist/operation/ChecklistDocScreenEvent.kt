/*
 * Defines the one-off events the checklist document screen can receive. They fall into two
 * separate sealed hierarchies: bottom sheet requests that carry the data the sheet shows, and
 * notifications about long-running work. BottomSheet and Notification are nested in
 * ChecklistDocScreenEvent but do not extend it, so an exhaustive `when` is written over one of
 * these two types. Most notification groups follow an InProcess, Finished and Failed pattern.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

/**
 * События экрана чек-листа
 */
sealed class ChecklistDocScreenEvent {

    // region Bottom Sheets
    sealed class BottomSheet {
        /**
         * Carries no payload, so as a data object it is a single shared instance.
         */
        data object ShowSelectOpenDocStep : BottomSheet()

        /**
         * Each input sheet takes the form-data subtype for its value type, so an integer sheet
         * cannot be given float or string form data.
         */
        data class ShowInputIntValue(
            val formData: ChecklistStepFormData.IntegerType
        ) : BottomSheet()

        data class ShowInputFloatValue(
            val formData: ChecklistStepFormData.FloatType
        ) : BottomSheet()

        data class ShowInputStringValue(
            val formData: ChecklistStepFormData.StringType
        ) : BottomSheet()

        /**
         * The operation, unit and node image sheets have the same shape; only the id field says
         * which owner the images belong to.
         */
        data class ShowOperationImages(
            val images: List<ImageData>,
            val operationId: String
        ) : BottomSheet()

        data class ShowUnitImages(
            val images: List<ImageData>,
            val itemId: String
        ) : BottomSheet()

        data class ShowNodeImages(
            val images: List<ImageData>,
            val itemId: String
        ) : BottomSheet()

        /**
         * Shows a Failure in a bottom sheet, as opposed to the Notification failures below.
         */
        data class ShowBlockedFailure(
            val failure: Failure
        ) : BottomSheet()
    }
    // endregion Bottom Sheets

    // region Notifications
    sealed class Notification {
        /**
         * A failure that is not part of any of the grouped operations below.
         */
        data class Failed(
            val failure: Failure
        ) : Notification()

        sealed class FinishDoc : Notification() {
            data object InProcess : FinishDoc()
            data object Finished : FinishDoc()
            data class Failed(val failure: Failure) : FinishDoc()
        }

        sealed class DownloadImagesFromYandexDisk : Notification() {
            /**
             * Unlike Finished, InProcess carries the book item source whose images are being
             * downloaded.
             */
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromYandexDisk()
            data object Finished : DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }

        sealed class DownloadImagesFromFtp : Notification() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromFtp()
            data object Finished : DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }

        sealed class LoadData : Notification() {
            data object InProcess : LoadData()
            data object Finished : LoadData()
            data class Failed(val failure: Failure) : LoadData()
            /**
             * These two outcomes carry no Failure, unlike Failed.
             */
            data object ChecklistNotLoaded : LoadData()
            data object StepsNotLoaded : LoadData()
        }

        sealed class WriteLog : Notification() {
            data object InProcess : WriteLog()
            data object Finished : WriteLog()
            data class Failed(val failure: Failure) : WriteLog()
        }

        /**
         * Location has only InProcess and Finished, with no Failed state.
         */
        sealed class Location : Notification() {
            data object InProcess : Location()
            data object Finished : Location()
        }
    }
    // endregion Notifications
}
