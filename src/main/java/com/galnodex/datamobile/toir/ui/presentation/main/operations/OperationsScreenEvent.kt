/*
 * Defines notifications for a license check, which reports in process, then either finished or
 * failed with its Failure.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import com.galnodex.datamobile.toir.core.functional.Failure

sealed class OperationsScreenEvent {

  sealed class Notification {
    sealed class CheckLicense : Notification() {
      data object InProcess : CheckLicense()
      data object Finished : CheckLicense()
      data class Failed(val failure: Failure) : CheckLicense()
    }
  }

}
