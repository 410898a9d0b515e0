/*
 * Callers invoke init; loaded data then arrives as a DataLoaded event carrying the username and
 * three access flags.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class OthersViewModel : AppViewModel<OthersViewModel.Event>() {
    sealed class Event : VMEvent {
        /**
         * Sealed, so observers can match event cases exhaustively.
         */
        data class DataLoaded(
            val username: String,
            val isAllowLoadData: Boolean,
            val isAllowUnloadData: Boolean,
            val isSettingsVisible: Boolean
        ) : Event()

    }

    abstract fun init()
}
