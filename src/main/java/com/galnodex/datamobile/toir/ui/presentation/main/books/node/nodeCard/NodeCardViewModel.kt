/*
 * Declares the contract for a node card screen's view model: the actions the screen can call, and
 * a closed set of events that report results back. The base class is typed by Event, so every
 * event it carries is one of the nested cases. The actions take no arguments, so a subclass must
 * hold the unit and operation ids that the navigation events need.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

abstract class NodeCardViewModel : AppViewModel<NodeCardViewModel.Event>() {

    /**
     * Events are grouped by operation into sealed subclasses, so a `when` over one group can list
     * every case without an else branch.
     */
    sealed class Event : VMEvent {

        sealed class LoadNode : Event() {
            /**
             * groupName is nullable, so the screen must handle a node that has no group name.
             */
            data class Loaded(val node: Node, val groupName: String?) : LoadNode()
            data class Fail(val failure: Failure) : LoadNode()
        }

        sealed class LoadImages : Event() {
            data class Finished(val images: List<ImageData>) : LoadImages()
            object UpdateBottomSheet : LoadImages()
            data class Failed(val failure: Failure) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            data class Finished(val previews: List<ImageData>) : LoadPreviews()
            data class Failed(val failure: Failure) : LoadPreviews()
        }

        sealed class NavigateTo : Event() {
            data class EnterOperateTime(val unitId: String, val operationId: String) :
                NavigateTo()

            data class Repair(val unitId: String) : NavigateTo()
            data class RegisterDefect(val unitId: String, val operationId: String) :
                NavigateTo()
        }

        sealed class ImageClick : Event() {
            object ImagesBottomSheet : ImageClick()
        }

        /**
         * The FTP and Yandex Disk download groups share the same three states, so a screen can
         * treat both sources alike.
         */
        sealed class DownloadImagesFromFtp : Event() {
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
            object Finished : DownloadImagesFromFtp()
            object InProcess : DownloadImagesFromFtp()
        }
        sealed class DownloadImagesFromYandexDisk : Event() {
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
            object Finished : DownloadImagesFromYandexDisk()
            object InProcess : DownloadImagesFromYandexDisk()
        }
    }

    abstract val fileToTakePicture: File
    abstract fun initialize()
    abstract fun performRepair()
    abstract fun performEnterOperateTime()
    abstract fun performRegisterDefect()
    abstract fun handleImageClick()
    abstract fun createPhoto()
}
