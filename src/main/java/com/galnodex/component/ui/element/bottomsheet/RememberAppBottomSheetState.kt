/*
 * Builds one AppBottomSheetState per call site and keeps it across recompositions.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/**
 * remember has no keys, so a different coroutineScope or density passed later is ignored.
 */
@Composable
fun rememberAppBottomSheetState(
    coroutineScope: CoroutineScope,
    density: Density = LocalDensity.current
) = remember { AppBottomSheetState(coroutineScope, density) }
