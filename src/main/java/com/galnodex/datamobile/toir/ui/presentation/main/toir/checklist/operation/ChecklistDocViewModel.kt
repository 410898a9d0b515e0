/*
 * Declares the contract for a checklist document screen's view model and adds no behaviour of its
 * own. Subclasses supply the screen state, step navigation, step log writing and photo handling,
 * and report outcomes as Event values through the AppViewModel base typed on Event. The nested
 * Event hierarchy groups outcomes by operation, several of them with InProcess, Finished and
 * Failed cases, so a screen can match them exhaustively.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

/**
 * Abstract, so a concrete subclass must implement every member below before the screen can use it.
 */
abstract class ChecklistDocViewModel : AppViewModel<ChecklistDocViewModel.Event>() {

    /**
     * Abstract property, so each subclass decides how the state is stored and updated.
     */
    abstract val screenState: ChecklistDocScreenState

    abstract fun init()
    abstract fun requestNextStep()
    abstract fun requestPreviousStep()
    abstract fun requestFirstStep()
    abstract fun requestLastLogStep()
    /**
     * Callers may omit location, and overrides inherit this null default because Kotlin does not
     * let an override redeclare it.
     */
    abstract fun writeLogAndCommitStep(stepFormData: ChecklistStepFormData, location: Location? = null)

    abstract fun createOperationPhoto(imageId: String)
    abstract fun createUnitPhoto(imageId: String)
    abstract fun createNodePhoto(imageId: String)

    /**
     * Returns the File that a camera capture for this image id and source should be written to.
     */
    abstract fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File

    abstract fun handleUnitImageClick(unitId: String)
    abstract fun handleNodeImageClick(nodeId: String)

    /**
     * Sealed, so a when over Event must cover every nested case, and adding a subclass forces all
     * such matches to change.
     */
    sealed class Event : VMEvent {
        sealed class LoadData : Event() {
            data object InProcess : LoadData()

            /**
             * doc is nullable, so a finished load does not guarantee a document, and stepCount is
             * reported separately from it.
             */
            data class Finished(val doc: ChecklistDoc?, val stepCount: Int) : LoadData()

            data class Failed(val failure: Failure) : LoadData()

            data object ChecklistNotLoaded : LoadData()

            data object StepsNotLoaded : LoadData()

            data class OperateLogIds(val operationIds: List<String>) : LoadData()

            data class RepairDocIds(val operationIds: List<String>) : LoadData()

            data class DefectLogIds(val operationIds: List<String>) : LoadData()

            data class NodeLoaded(val node: Node) : LoadData()

            data class UnitLoaded(val unit: Unit) : LoadData()
        }

        // stepLog is nullable, so a step may arrive without a log entry.
        data class StepChanged(val index: Int, val step: ChecklistStep, val stepLog: ChecklistLog?) : Event()
        data object SelectOpenDocStep : Event()

        sealed class WriteLog : Event() {
            data object Finished : WriteLog()
            data object InProcess : WriteLog()

            data class Failed(val failure: Failure) : WriteLog()
        }

        sealed class LoadImages : Event() {
            data class UpdateBottomSheet(val imageSource: ExchangeItemSource) : LoadImages()

            data class Finished(val images: List<ImageData>, val imageSource: ExchangeItemSource) :
                    LoadImages()

            data class Failed(val failure: Failure) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            /**
             * Unlike LoadImages, previews are limited to the BookItem kind of ExchangeItemSource.
             */
            data class Finished(val previews: List<ImageData>, val imageSource: ExchangeItemSource.BookItem) :
                    LoadPreviews()

            data class Failed(val failure: Failure) : LoadPreviews()
        }

        // This hierarchy and the next have the same shape: only InProcess names the BookItem
        // source, while Finished carries nothing.
        sealed class DownloadImagesFromFtp : Event() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromFtp()
            data object Finished : DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }

        sealed class DownloadImagesFromYandexDisk : Event() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromYandexDisk()
            data object Finished : DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }

        sealed class ImageClick : Event() {
            data class ImagesBottomSheet(val imageSource: ExchangeItemSource.BookItem) : ImageClick()
        }

        // Its Failed case carries a Failure, like the other operations' failure events.
        sealed class FinishDoc : Event() {
            data object InProcess : FinishDoc()
            data object Finished : FinishDoc()
            data class Failed(val failure: Failure) : FinishDoc()
        }

    }
}
