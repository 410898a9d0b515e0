package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog

import com.galnodex.datamobile.toir.core.functional.Failure

/**
 * UI events for Choose Defect Log screen.
 */
sealed class ChooseDefectLogScreenEvent {
    /**
     * Notification is nested in ChooseDefectLogScreenEvent but does not extend it, so it forms its
     * own separate sealed hierarchy.
     */
    sealed class Notification {
        /**
         * Failure notification.
         * @param failure The failure.
         */
        data class Failed(val failure: Failure) : Notification()

        /**
         * Scan barcode notification group.
         */
        sealed class ScanBarcode : Notification() {
            data object Loading : ScanBarcode()
            data object DefectNotFound : ScanBarcode()
            data object Finished : ScanBarcode()
        }
    }
}
