package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialLog
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

/** View model of the repair operation. */
abstract class RepairViewModel : AppViewModel<RepairViewModel.Event>() {

    /**
     * State that the repair screen renders.
     */
    abstract val screenState: RepairScreenState

    /** Flag that is set to *true* when view model is inited. */
    abstract val wasInit: Boolean

    /** Method to be called after the repair screen opens. */
    abstract fun init()

    /** Method to reload data. */
    abstract fun reload()

    abstract fun applyComment(comment: String?)

    abstract fun applyDefect(defectLog: DefectLog)

    abstract fun applyRepairType(repairType: RepairType)

    abstract fun changeRepairType(repairType: RepairType)

    abstract fun setLocation(location: Location)

    abstract fun handleUnitImageClick(unitId: String)

    abstract fun handleNodeImageClick(nodeId: String)

    /** Method to take to work. */
    abstract fun takeToWork()

    /**
     * Receives the repair type, defect, comment and checklists as arguments instead of reading
     * values passed earlier to the apply methods.
     */
    abstract fun completeRepair(
        repairType: RepairType?,
        defectLog: DefectLog?,
        comment: String?,
        checklistDocs: List<ChecklistDoc>?,
        isConfirmWithoutChecklists: Boolean,
    )

    /** Method to update material qty */
    abstract fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float)

    /** Method to start receiving camera to take a photo */
    abstract fun createPhoto(imageId: String, imageSource: ExchangeItemSource)

    /** Method to get file to take picture */
    abstract fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File

    /** Events of the repair view model. */
    sealed class Event : VMEvent {
        /** Event when start load data. */
        sealed class LoadData : Event() {

            data object InProcess : LoadData()

            /** Event when data was successfully loaded. */
            data class Finished(val repairDoc: RepairDoc, val repairTypes: List<RepairType>) :
                LoadData()

            /**
             * Carries the failure that stopped loading.
             */
            data class Failed(val failure: Failure) : LoadData()

            /** Event when repair types not loaded. */
            data object RepairTypesNotLoaded : LoadData()

            /**
             * Event when the unit could not be loaded.
             */
            data object UnitNotLoaded : LoadData()

            /** Event that the checklist is loaded. */
            data class ChecklistsLoaded(val checklistDocs: List<ChecklistDoc>) : LoadData()

            /** Event that repair material logs are loaded. */
            data class MaterialLogsLoaded(val repairMaterialLogs: List<RepairMaterialLog>) :
                LoadData()
        }

        /**
         * Save outcomes are split into separate events, so Finished, Completed and the failure
         * events each need their own handling.
         */
        sealed class Save : Event() {
            /** Event in process of saving data. */
            data object InProcess : Save()

            data object Finished : Save()

            data class Failed(val failure: Failure) : Save()

            /** Event that the checklist cannot be completed. */
            data object ChecklistCompleteFailed : Save()

            /** Event that repair doc completed. */
            data object Completed : Save()

            /**
             * The comment is nullable, so observers must handle a save that leaves no comment.
             */
            data class CommentSaved(val comment: String?) : Save()

            /**
             * Event that defect saved.
             * @property defect saved defect log.
             */
            data class DefectSaved(val defect: DefectLog) : Save()

            /** Event that repair type saved. */
            data class RepairTypeSaved(val repairType: RepairType) : Save()
        }

        /** Event when reload data. */
        sealed class ReloadData : Event() {

            /**
             * Reload mirrors LoadData but has its own events, so an observer can tell a reload
             * from the first load.
             */
            data object InProcess : ReloadData()

            /** Event when data was successfully loaded. */
            data class Finished(val repairDoc: RepairDoc, val repairTypes: List<RepairType>) :
                ReloadData()

            /**
             * Carries the failure that stopped the reload.
             */
            data class Failed(val failure: Failure) : ReloadData()
        }

        sealed class LoadImages : Event() {
            /** Event when images were loaded. */
            data class Finished(val images: List<ImageData>, val imageSource: ExchangeItemSource) :
                LoadImages()

            /**
             * Carries only the image source and no images, so the bottom sheet for that source is
             * refreshed with data it already holds.
             */
            data class UpdateBottomSheet(val imageSource: ExchangeItemSource) : LoadImages()

            data class Failed(val failure: Failure) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            /** Event when image previews were loaded. */
            data class Finished(val previews: List<ImageData>, val imageSource: ExchangeItemSource) :
                LoadPreviews()

            data class Failed(val failure: Failure) : LoadPreviews()
        }

        /**
         * Download progress for images held on Yandex Disk. InProcess accepts only a BookItem
         * source, and Finished carries no payload, so an observer must remember the source from
         * InProcess to know which download ended.
         */
        sealed class DownloadImagesFromYandexDisk : Event() {

            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromYandexDisk()

            data object Finished : DownloadImagesFromYandexDisk()

            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }

        sealed class ImageClick : Event() {
            /**
             * Only a BookItem source can open the images bottom sheet.
             */
            data class ImagesBottomSheet(val imageSource: ExchangeItemSource.BookItem) : ImageClick()
        }

        /**
         * Download progress for images held on FTP, with the same shape as the Yandex Disk events:
         * Finished carries no source.
         */
        sealed class DownloadImagesFromFtp : Event() {

            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromFtp()

            data object Finished : DownloadImagesFromFtp()

            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }

        /** Event when failed update material qty. */
        data class UpdateMaterialQtyFailed(val failure: Failure) : Event()
    }
}
