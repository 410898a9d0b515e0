/*
 * Describes as sealed hierarchies what the node selection screen is asked to show: which bottom
 * sheet to open, and the progress of image export and node search. Because the types are sealed, a
 * when over them can be checked for exhaustiveness.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Node

sealed class SelectNodeScreenEvent {
    sealed class BottomSheet {
        /**
         * Carries the nodes the sheet should list.
         */
        data class ShowSelectNode(val nodes: List<Node>) : BottomSheet()
        data class ShowMenuItems(val menuItems: List<NodeBookAdditionalMenuItem>) : BottomSheet()
        data object ShowSelectRfidFilter : BottomSheet()
        data object ShowSelectToirElementFilter : BottomSheet()
        data object ShowConfirmToUnloadAllImages : BottomSheet()
    }

    sealed class Notification {
        sealed class ImageExport : Notification() {
            data object InProcess : ImageExport()
            data object Finished : ImageExport()
            /**
             * Failed keeps the Failure so the screen can report the cause.
             */
            data class Failed(val failure: Failure) : ImageExport()
        }
        sealed class SearchNodes : Notification() {
            data object InProcess : SearchNodes()
            data object Finished : SearchNodes()
            data class Failed(val failure: Failure) : SearchNodes()
            /**
             * Carries the RFID value that matched no node, so the message can show it.
             */
            data class NotFoundByRfid(val rfid: String) : SearchNodes()
            data class NotFoundByBarcode(val barcode: String) : SearchNodes()
        }
    }
}
