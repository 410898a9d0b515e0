/*
 * Defines screen events in two separate sealed groups: bottom sheet requests that carry a material
 * list, and notifications for search progress, a barcode with no match, or a failure.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Material

sealed class MaterialBookScreenEvent {
    /**
     * These nested classes do not extend MaterialBookScreenEvent, so each group must be matched on
     * its own.
     */
    sealed class BottomSheet {
        data class ShowSelectMaterialFromList(val materials: List<Material>) : BottomSheet()
    }

    sealed class Notification {
        sealed class SearchMaterial : Notification() {
            data object InProcess : SearchMaterial()
            data object Finished : SearchMaterial()
            /**
             * Carries the scanned value that matched no material.
             */
            data class NothingFoundByBarcode(val barcodeValue: String) : SearchMaterial()
        }

        data class Failed(val failure: Failure) : Notification()
    }

}
