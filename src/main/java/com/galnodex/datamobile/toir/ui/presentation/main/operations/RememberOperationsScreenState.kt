/*
 * Creates the screen state once and keeps it; since remember has no keys, later operations
 * arguments are ignored.
 */
@file:JvmName("OperationsScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.operations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberOperationsScreenState(
  operations: List<OperationDataItem> = emptyList(),
): OperationsScreenState = remember {
  OperationsScreenStateImpl(initialOperations = operations)
}
