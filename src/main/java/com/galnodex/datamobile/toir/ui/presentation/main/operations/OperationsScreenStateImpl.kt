/*
 * Keeps the operation rows in a Compose snapshot list so that recomposition follows every change.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

import androidx.compose.runtime.toMutableStateList

class OperationsScreenStateImpl(
  initialOperations: List<OperationDataItem>,
) : OperationsScreenState() {
  override val operations = initialOperations.toMutableStateList()
  override fun updateOperations(list: List<OperationsMenu>) {
    val items = list.map {
      OperationDataItem(
        icon = it.getIcon(),
        type = it,
      )
    }
    // Clearing and then adding replaces the whole contents in place, so readers keep the same list
    // instance.
    this.operations.clear()
    this.operations.addAll(items)
  }
}
