package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreen

// Composable destination contents of the operations navigation graph, created once and reused.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$OperationsNavGraphKt` {
    /**
     * Takes no navigation arguments, so the entry is ignored.
     */
    internal val lambda_1: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1618684389,
        false
    ) @Composable { _: NavBackStackEntry ->
        OperationsScreen()
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_2: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -9389052,
        false
    ) @Composable { _: NavBackStackEntry ->
        ScannerScreen()
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * The screen receives this back stack entry's own SavedStateHandle. Values placed in it live
     * as long as the entry stays on the back stack, not just as long as the screen's composition.
     */
    internal val lambda_3: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        464129891,
        false
    ) @Composable { backStackEntry: NavBackStackEntry ->
        SearchRfidScreen(parentSavedStateHandle = backStackEntry.savedStateHandle)
    } as Function3<NavBackStackEntry, Composer, Int, Unit>
}
