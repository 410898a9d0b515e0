/*
 * Defines the one-off events the select-materials screen raises for its view to handle. The outer
 * class only groups them. BottomSheet and Notification are separate sealed hierarchies that do not
 * extend it, so a when over either one is exhaustive only within that group.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail

/**
 * События, возникающие при работе с экраном SelectMaterialsScreen, для передачи в View для обработки
 * их типа: уведомления, bottomsheet и прочее ...
 */
sealed class SelectMaterialsScreenEvent {

    /**
     * Each subtype carries the data the sheet needs to open, such as a failure, a material detail
     * or a list of materials.
     */
    sealed class BottomSheet {
        data class ShowBlockedFailure(
            val failure: Failure,
        ) : BottomSheet()

        data object ShowInputBarcode : BottomSheet()

        /**
         * Holds the material detail whose quantity the sheet edits.
         */
        data class ShowInputMaterialDetailQty(
            val materialDetail: RepairMaterialDetail,
        ) : BottomSheet()

        data class ShowSelectMaterialFromList(
            val materials: List<Material>
        ) : BottomSheet()
    }

    /**
     * Covers both single messages and nested groups of progress markers.
     */
    sealed class Notification {
        data class Failed(val failure: Failure) : Notification()
        data object MaterialsNotLoaded : Notification()

        /**
         * This group and the two below each pair InProcess with Finished, marking the start and
         * end of one operation.
         */
        sealed class SearchMaterial : Notification() {
            data object InProcess : SearchMaterial()
            data object Finished : SearchMaterial()
            /**
             * Keeps the searched barcode text for the message.
             */
            data class NothingFoundByBarcode(val barcodeValue: String) : SearchMaterial()
        }

        sealed class UpdateMaterialQty : Notification() {
            data object InProcess : UpdateMaterialQty()
            data object Finished : UpdateMaterialQty()
        }

        sealed class GetRepairMaterialLog : Notification() {
            data object InProcess : GetRepairMaterialLog()
            data object Finished : GetRepairMaterialLog()
        }
    }
}
