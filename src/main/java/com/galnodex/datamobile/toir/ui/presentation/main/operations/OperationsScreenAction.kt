/*
 * Enumerates actions the operations screen can dispatch: loading the list, requesting an item,
 * opening the scanner or RFID search, or showing a license warning.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class OperationsScreenAction : ScreenAction {
  data object LoadOperationList : OperationsScreenAction()
  data class RequestOpenOperation(val item: OperationDataItem) : OperationsScreenAction()
  data object OpenScanner : OperationsScreenAction()
  data object OpenRfidSearch : OperationsScreenAction()
  data object ShowLicenseWarning : OperationsScreenAction()
}
