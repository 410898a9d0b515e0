/*
 * Declares the license-check view model contract and its events: progress, failure carrying a
 * Failure, success and cancellation.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class LicenseWarningViewModel() : AppViewModel<LicenseWarningViewModel.Event>() {

    sealed class Event : VMEvent {
        sealed class CheckLicense : Event() {
            data object IsProcess : CheckLicense()
            data class Failed(val failure: Failure) : CheckLicense()
            data object Success : CheckLicense()
            data object Cancel : CheckLicense()
        }
    }

    /**
     * Abstract entry points for starting and cancelling the license check.
     */
    abstract fun checkLicense()
    abstract fun cancelCheckLicense()

}
