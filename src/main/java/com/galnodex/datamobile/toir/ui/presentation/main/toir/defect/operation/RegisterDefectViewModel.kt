/*
 * Declares the contract for the defect registration screen's view model. A concrete subclass
 * implements the abstract operations and reports each outcome through the nested Event hierarchy,
 * which is the type parameter of AppViewModel. Most event groups follow one shape: InProcess, then
 * either Failed carrying a Failure or Finished with the result. This lets the screen show progress
 * and then an error or the data. Photo capture takes two calls for the same image id and source:
 * getFileToTakePicture supplies the target file, and createPhoto records the shot.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import java.io.File

/**
 * Subclasses provide screenState as a property. Callers of finishDefect may leave out location,
 * since it defaults to null.
 */
abstract class RegisterDefectViewModel : AppViewModel<RegisterDefectViewModel.Event>() {
    /**
     * Инициализация контроллера экрана регистрации дефекта
     */
    abstract fun init()
    /**
     * Метод для получения состояния экрана
     */
    abstract val screenState: RegisterDefectScreenState
    /**
     * Нажатие на изображение в узле
     */
    abstract fun handleNodeImageClick(nodeId: String)
    /**
     * Нажатие на изображение в агрегате
     */
    abstract fun handleUnitImageClick(unitId: String)
    /**
     * Получение файла для съемки в камере
     */
    abstract fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File
    /**
     * Сохранение данных снимка
     */
    abstract fun createPhoto(imageId: String, imageSource: ExchangeItemSource)
    /**
     * Обновление данных дефекта
     */
    abstract fun updateDefect(defectType: DefectType?, description: String?, comment: String?, checklistLogId: String?)
    /**
     * Завершение регистрации дефекта
     */
    abstract fun finishDefect(defectType: DefectType?, description: String?, comment: String?, location: Location? = null)

    /**
     * Each operation has its own sealed group, so a when over one group covers every outcome of
     * that operation without an else branch.
     */
    sealed class Event : VMEvent {
        sealed class Finish : Event() {
            data object InProcess : Finish()
            data class Failed(val failure: Failure) : Finish()
            data object Finished : Finish()
        }

        // Besides the generic Failed, two objects without a Failure let the screen tell missing
        // defect types apart from a missing unit.
        sealed class LoadData : Event() {
            data object InProcess : LoadData()
            data class Failed(val failure: Failure) : LoadData()
            data object DefectTypesNotLoaded : LoadData()
            data object UnitNotLoaded : LoadData()
            /**
             * Carries both the defect log and the list of selectable defect types, so one event
             * fills the screen.
             */
            data class Finished(
                val defectLog: DefectLog,
                val defectTypes: List<DefectType>,
            ) : LoadData()
        }

        sealed class Update : Event() {
            data class Failed(val failure: Failure) : Update()
            data object InProcess : Update()
            data object Finished : Update()
        }

        // InProcess accepts only a BookItem source, which is narrower than the ExchangeItemSource
        // that the photo methods take.
        sealed class DownloadImagesFromFtp : Event() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromFtp()
            data class Failed(val failure: Failure) : DownloadImagesFromFtp()
            data object Finished : DownloadImagesFromFtp()
        }

        // Has the same three-phase shape as the FTP group, for the second download channel.
        sealed class DownloadImagesFromYandexDisk : Event() {
            data class InProcess(val imageSource: ExchangeItemSource.BookItem) : DownloadImagesFromYandexDisk()
            data class Failed(val failure: Failure) : DownloadImagesFromYandexDisk()
            data object Finished : DownloadImagesFromYandexDisk()
        }

        sealed class LoadImages : Event() {
            data class Failed(val failure: Failure) : LoadImages()
            /**
             * Takes any ExchangeItemSource, unlike previews and downloads, which are limited to
             * BookItem.
             */
            data class UpdateBottomSheet(val imageSource: ExchangeItemSource) : LoadImages()
            data class Finished(val images: List<ImageData>, val imageSource: ExchangeItemSource) : LoadImages()
        }

        sealed class LoadPreviews : Event() {
            data class Failed(val failure: Failure) : LoadPreviews()
            data class Finished(
                val previews: List<ImageData>,
                val imageSource: ExchangeItemSource.BookItem
            ) : LoadPreviews()
        }

        // Only one click outcome exists: opening the images bottom sheet for a BookItem source.
        sealed class ImageClick : Event() {
            data class ImagesBottomSheet(val imageSource: ExchangeItemSource.BookItem): ImageClick()
        }
    }
}
