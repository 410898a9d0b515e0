package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreen
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreen

// Composable destination lambdas of the others graph, registered under fixed group keys
internal object `ComposableSingletons$OthersNavGraphKt` {

    /**
     * These screens read nothing from the back-stack entry, so any route arguments never reach
     * them.
     */
    internal val lambda_1 = composableLambdaInstance(446459067, false, @Composable { it: NavBackStackEntry ->
        OthersScreen()
    })

    internal val lambda_2 = composableLambdaInstance(-1879225436, false, @Composable { it: NavBackStackEntry ->
        LoadDataScreen()
    })

    internal val lambda_3 = composableLambdaInstance(101936643, false, @Composable { it: NavBackStackEntry ->
        LicenseScreen()
    })
}
