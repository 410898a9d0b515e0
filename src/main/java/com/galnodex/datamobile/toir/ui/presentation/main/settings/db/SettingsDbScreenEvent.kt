/*
 * Models screen outcomes as bottom sheets to open and as export, import and clear notifications,
 * each with in-process, finished and error states.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.core.functional.Failure

sealed class SettingsDbScreenEvent {
    /**
     * BottomSheet and Notification do not extend SettingsDbScreenEvent, so they are matched as
     * separate types.
     */
    sealed class BottomSheet {
        data object ShowConfirmExportDb : BottomSheet()
        data object ShowConfirmImportDb : BottomSheet()
        data object SelectElementsToClear : BottomSheet()
    }

    sealed class Notification {
        sealed class Export : Notification() {
            object InProcess : Export()
            /**
             * Only a finished export reports a result, the output file path.
             */
            data class Finished(val fileOutPath: String) : Export()
            data class Error(val failure: Failure) : Export()
        }

        sealed class Import : Notification() {
            object InProcess : Import()
            object Finished : Import()
            data class Error(val failure: Failure) : Import()
        }

        sealed class Clear : Notification() {
            object InProcess : Clear()
            data object Finished : Clear()
            data class Error(val failure: Failure) : Clear()
        }
    }
}
