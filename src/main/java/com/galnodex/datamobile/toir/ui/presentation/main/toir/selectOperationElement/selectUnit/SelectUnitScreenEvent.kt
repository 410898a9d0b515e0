/*
 * Declares the closed set of events for the select-unit screen: progress notices for unit search,
 * image export and node checks, and requests to open bottom sheets. Sealed nesting lets a `when`
 * over each group be exhaustive without an else branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Unit

sealed class SelectUnitScreenEvent {

    // Уведомления о ходе операций
    sealed class Notification {
        // Поиск единицы учёта
        sealed class SearchUnits : Notification() {
            data object InProcess : SearchUnits()
            data object Finished : SearchUnits()
            /**
             * Carries the scanned RFID value so the notice can show which tag matched no unit.
             */
            data class NotFoundByRfid(val rfid: String) : SearchUnits()
            data class NotFoundByBarcode(val barcode: String) : SearchUnits()
            /**
             * Wraps the Failure, so the handler gets the error itself rather than just a failed
             * state.
             */
            data class Failed(val failure: Failure) : SearchUnits()
        }

        // Выгрузка изображений
        sealed class ImageExport : Notification() {
            data object InProcess : ImageExport()
            data object Finished : ImageExport()
            data class Failed(val failure: Failure) : ImageExport()
        }

        // Проверка узлов
        sealed class CheckNodes : Notification() {
            data object InProcess : CheckNodes()
            data object Finished : CheckNodes()
            data class Failed(val failure: Failure) : CheckNodes()
        }
    }

    // Показ нижних панелей
    sealed class BottomSheet {
        data object ShowConfirmToUnloadAllImages : BottomSheet()
        data object ShowSelectToirElementFilter : BottomSheet()
        /**
         * Unit here is the imported data model, which shadows Kotlin's own Unit in this file.
         */
        data class ShowSelectUnit(val units: List<Unit>) : BottomSheet()
        data class ShowMenuItems(val menuItems: List<UnitBookAdditionalMenuItem>) : BottomSheet()
    }
}
