/*
 * Defines the closed set of one-off events the repair operation screen can receive. They fall into
 * two sealed groups: notifications about loading, reloading, image downloads, saving and location,
 * and requests to open a given bottom sheet. Because each group is sealed, a `when` over it can be
 * exhaustive, so adding a subtype makes every such handler update. The nested groups do not extend
 * RepairScreenEvent itself, so handlers match on Notification or BottomSheet directly.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

sealed class RepairScreenEvent {
    sealed class Notification {
        /**
         * Load, reload, both image downloads and save share the InProcess, then Finished or Failed
         * pattern, and each Failed case carries the Failure for the receiver to report.
         */
        sealed class LoadData : Notification() {
            data object InProcess : LoadData()
            data object Finished : LoadData()
            data class Failed(val failure: Failure) : LoadData()
        }

        sealed class ReloadData : Notification() {
            data object InProcess : ReloadData()
            data object Finished : ReloadData()
            data class Failed(val failure: Failure) : ReloadData()
        }

        sealed class DownloadImagesFromYandexDisk : Notification() {
            /**
             * Unlike the plain-object InProcess of load and reload, this InProcess carries the
             * book item whose images are being fetched.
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

        data object RepairTypesIsEmpty : Notification()
        data object RepairTypesNotLoaded : Notification()
        data object DefectTypesIsEmpty : Notification()
        data object DefectTypesNotLoaded : Notification()
        data object UnitNotLoaded : Notification()

        /**
         * Save is the only group that has both Completed and Finished.
         */
        sealed class Save : Notification() {
            data object InProcess : Save()
            data object Completed : Save()
            data object Finished : Save()
            data class Failed(val failure: Failure) : Save()
        }

        /**
         * Location has only start and finish cases and no Failed case.
         */
        sealed class Location : Notification() {
            data object InProcess : Location()
            data object Finished : Location()
        }

        /**
         * A failed material quantity update has its own case, separate from the general Failed
         * below.
         */
        data class MaterialQtyUpdateFailed(val failure: Failure) : Notification()
        data class Failed(val failure: Failure) : Notification()
    }

    sealed class BottomSheet {
        data class ShowBlockedFailure(val failure: Failure) : BottomSheet()
        data object ShowInputComment : BottomSheet()
        data class ShowInputMaterialDetailQty(val materialDetail: RepairMaterialDetail) : BottomSheet()
        /**
         * The source here is the wider ExchangeItemSource, not the BookItem that the download
         * notifications carry.
         */
        data class ShowImages(
            val images: List<ImageData>,
            val itemId: String,
            val imageSource: ExchangeItemSource
        ) : BottomSheet()

        data object ShowSelectRepairTypes : BottomSheet()
        /**
         * Carries the chosen repair type along with the confirmation request.
         */
        data class ShowConfirmChangeRepairTypeWithDeletingChecklists(val repairType: RepairType) : BottomSheet()
        data object ShowConfirmCompleteRepairWithoutChecklists : BottomSheet()
    }
}
