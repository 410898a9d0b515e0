/*
 * Declares the contract for a unit card view model: abstract actions for a subclass to implement,
 * and a sealed tree of events passed to AppViewModel as its type parameter. Events are grouped by
 * operation, such as unit loading, navigation, image downloads, image and preview loading, and
 * image clicks, each with its own outcome cases.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

abstract class UnitCardViewModel :
    AppViewModel<UnitCardViewModel.Event>() {

    abstract fun initialize()
    abstract fun performRegisterDefect()
    abstract fun performEnterOperateTime()
    abstract fun handleImageClick()
    abstract fun createPhoto()
    /**
     * Unlike the other actions, this returns a File directly to the caller rather than reporting
     * through an event.
     */
    abstract fun getFileToTakePicture(): File

    /**
     * Every branch is sealed, so a Kotlin `when` over Event or any group can be checked for
     * exhaustiveness.
     */
    sealed class Event : VMEvent {

        sealed class LoadUnit : Event() {
            data class Loaded(val unit: Unit) : LoadUnit()
            data class Fail(val failure: Failure) : LoadUnit()
        }

        sealed class NavigateTo : Event() {
            /**
             * Navigation events carry only an operationId string and no other data.
             */
            data class RegisterDefect(val operationId: String) : NavigateTo()
            data class EnterOperateTime(val operationId: String) : NavigateTo()
        }

        /**
         * Progress and completion are singleton objects with no payload; only Failed carries data,
         * a Failure.
         */
        sealed class DownloadImagesFromYandexDisk : Event() {
            object InProcess : DownloadImagesFromYandexDisk()
            object Finished : DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
        }

        sealed class LoadImages : Event() {
            /**
             * UpdateBottomSheet carries no images, while Finished carries the loaded list.
             */
            object UpdateBottomSheet : LoadImages()
            data class Finished(val images: List<ImageData>) : LoadImages()
            data class Failed(val failure: Failure) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            data class Finished(val previews: List<ImageData>) : LoadPreviews()
            data class Failed(val failure: Failure) : LoadPreviews()
        }

        sealed class DownloadImagesFromFtp : Event() {
            object InProcess : DownloadImagesFromFtp()
            object Finished : DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
        }

        sealed class ImageClick : Event() {
            object ImagesBottomSheet : ImageClick()
        }
    }

}
