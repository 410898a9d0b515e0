/*
 * Abstract screen state exposing the operation rows, which updateOperations rebuilds from menu
 * entries.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class OperationsScreenState : BaseScreenState() {
  abstract val operations: List<OperationDataItem>
  abstract fun updateOperations(list: List<OperationsMenu>)
}
