/*
 * Declares the scanner view model and binds AppViewModel to the scanner's own Event type.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import androidx.compose.runtime.Stable
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * Contract for the scanner view model.
 */
@Stable
abstract class ScannerViewModel : AppViewModel<ScannerViewModel.Event>() {

    /**
     * Event is sealed, so its subclasses must sit in this module and package.
     */
    @Stable
    sealed class Event : VMEvent
}
