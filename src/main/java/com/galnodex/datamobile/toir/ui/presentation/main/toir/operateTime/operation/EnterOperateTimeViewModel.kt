/*
 * Defines the contract between an operate-log entry screen and its view model: the screen calls
 * the abstract actions, and the implementation reports progress back as Event values through
 * AppViewModel. Each long-running action (loading, updating, finishing, downloading from FTP or
 * Yandex Disk) has its own sealed group with an in-process state, a finished state and a failed
 * state that carries a Failure. Image and preview results name the ExchangeItemSource they belong
 * to, so the screen can tell images from different sources apart.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Measure
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

abstract class EnterOperateTimeViewModel :
    AppViewModel<EnterOperateTimeViewModel.Event>() {
    /**
     * The subclass holds this value; the base class only requires that it exists, so how long it
     * lives and how it changes are up to the implementation.
     */
    abstract val screenState: EnterOperateTimeScreenState

    sealed class Event : VMEvent {
        sealed class LoadData : Event() {
            data object InProcess : LoadData()
            data class Finished(
                val operateLog: OperateLog,
                val measures: List<Measure>
            ) : LoadData()

            data class Failed(val failure: Failure) : LoadData()
            /**
             * Unlike Failed, these two outcomes carry no Failure, so the screen can report a
             * missing part of the data separately from an error.
             */
            data object MeasuresNotLoaded : LoadData()
            data object UnitNotLoaded : LoadData()
        }

        sealed class Update : Event() {
            data object InProcess : Update()
            data object Finished : Update()
            data class Failed(val failure: Failure) : Update()
        }

        sealed class Finish : Event() {
            data object InProcess : Finish()
            data object Finished : Finish()
            data class Failed(val failure: Failure) : Finish()
        }

        sealed class DownloadImagesFromFtp : Event() {
            /**
             * Starting a download takes only a BookItem, while the load results below accept any
             * ExchangeItemSource.
             */
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromFtp()
            data object Finished: DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }

        sealed class DownloadImagesFromYandexDisk : Event() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromYandexDisk()
            data object Finished: DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }

        sealed class LoadImages : Event() {
            data class Finished(
                val images: List<ImageData>,
                val imageSource: ExchangeItemSource
            ) : LoadImages()
            /**
             * Unlike Finished above, this carries no images, only the source.
             */
            data class UpdateBottomSheet(
                val imageSource: ExchangeItemSource
            ) : LoadImages()

            data class Failed(val failure: Failure) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            data class Finished(
                val previews: List<ImageData>,
                val imageSource: ExchangeItemSource
            ) : LoadPreviews()
            data class Failed(val failure: Failure) : LoadPreviews()
        }

        sealed class ImageClick : Event() {
            data class ImagesBottomSheet(
                val imageSource: ExchangeItemSource.BookItem
            ) : ImageClick()
        }
    }

    abstract fun init()
    abstract fun updateOperateLog(measure: Measure?, value: Float?, comment: String?)
    /**
     * Takes the same nullable inputs as updateOperateLog; location defaults to null so callers
     * without a position fix can leave it out.
     */
    abstract fun finishOperateLog(measure: Measure?, value: Float?, comment: String?, location: Location? = null)
    abstract fun handleNodeImageClick(nodeId: String)
    abstract fun handleUnitImageClick(unitId: String)
    /**
     * Uses the same imageId and imageSource pair as createPhoto; the subclass decides how the
     * returned File is built.
     */
    abstract fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File
    abstract fun createPhoto(imageId: String, imageSource: ExchangeItemSource)

}
