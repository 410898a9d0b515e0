/*
 * Wraps the shared app bottom sheet state so the sheet's body is a composable lambda kept in
 * Compose state. The helper below creates one instance per composition, using the composition's
 * coroutine scope and the current screen density.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ContentBottomSheetState(
    coroutineScope: CoroutineScope, density: Density,
) : AppBottomSheetState(coroutineScope, density) {
    /**
     * Starts as null. It holds the composable drawn inside the sheet, and replacing it recomposes
     * whatever reads it.
     */
    override var sheetContent = mutableStateOf<(@Composable () -> Unit)?>(null)
}

@Composable
fun rememberContentBottomSheetState(
    scope: CoroutineScope = rememberCoroutineScope(),
    density: Density = LocalDensity.current,
): ContentBottomSheetState {
    // remember has no keys, so the instance is built once. A later change of scope or density does
    // not rebuild it.
    return remember {
        ContentBottomSheetState(scope, density)
    }
}
