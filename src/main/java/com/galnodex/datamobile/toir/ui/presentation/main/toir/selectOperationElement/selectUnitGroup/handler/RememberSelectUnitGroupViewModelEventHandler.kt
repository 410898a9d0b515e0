/*
 * Keeps one SelectUnitGroupViewModelEventHandler for the composition, so recompositions reuse it
 * rather than building a new one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSelectUnitGroupViewModelEventHandler(): SelectUnitGroupViewModelEventHandler = remember { SelectUnitGroupViewModelEventHandler() }
