/*
 * Pairs a drawable resource id with the menu entry it shows.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations

data class OperationDataItem(
  val icon: Int,
  val type: OperationsMenu,
)
