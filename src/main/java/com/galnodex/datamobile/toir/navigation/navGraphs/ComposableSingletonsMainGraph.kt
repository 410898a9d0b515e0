package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesScreen
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreen
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreen

// Composable destination contents of the main navigation graph, created once and reused.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$MainGraphKt` {
    internal val lambda_1: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        1131906125,
        false
    ) @Composable { _: NavBackStackEntry ->
        SignInScreen()
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_2: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -721444298,
        false
    ) @Composable { _: NavBackStackEntry ->
        ProcessesScreen()
    } as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * All three reads end in !!, so a null arguments bundle or a missing image_file_list or
     * image_source throws NullPointerException. selected_page fails only when the bundle is null.
     * When it is absent it falls back to 0, so the first page is shown.
     */
    internal val lambda_3: Function3<NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        -1758560875,
        false
    ) @Composable { entry: NavBackStackEntry ->
        MediaPagerScreen(
            entry.arguments?.getParcelableArrayList("image_file_list")!!,
            entry.arguments?.getInt("selected_page", 0)!!,
            entry.arguments?.getParcelable<ExchangeItemSource>("image_source")!!
        )
    } as Function3<NavBackStackEntry, Composer, Int, Unit>
}
