/*
 * Declares the operations of the database settings screen and the events it emits. A Path event
 * carries the output location. Export, import and clear each report InProcess, then Success or an
 * Error that wraps a Failure.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SettingsDbViewModel : AppViewModel<SettingsDbViewModel.Event>() {
    abstract fun exportDatabase()
    abstract fun importDatabase()
    abstract fun clearDatabase(elements: List<ClearDatabaseElement>)
    abstract fun initFileOutPath()

    sealed class Event : VMEvent {
        data class Path(val fileOutPath: String) : Event()
        sealed class Export : Event() {
            object InProcess : Export()
            object Success : Export()
            data class Error(val failure: Failure) : Export()
        }

        sealed class Import : Event() {
            object InProcess : Import()
            object Success : Import()
            data class Error(val failure: Failure) : Import()
        }

        sealed class Clear : Event() {
            object InProcess : Clear()
            /**
             * Besides reporting success, the clear result tells the screen whether the user was
             * among what got cleared.
             */
            data class Success(val isUserWasCleared: Boolean) : Clear()
            data class Error(val failure: Failure) : Clear()
        }
    }
}
