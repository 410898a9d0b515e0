/*
 * Keeps one SelectNodeScreenStateImpl across recompositions; remember has no key, so canSkip is
 * read only on the first composition.
 */
@file:JvmName("SelectNodeScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSelectNodeScreenState(canSkip: Boolean): SelectNodeScreenState =
    remember { SelectNodeScreenStateImpl(canSkip) }
