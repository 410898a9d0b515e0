package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsContentScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreen

// Composable destination lambdas of the settings graph, registered under fixed group keys
internal object `ComposableSingletons$SettingsGraphKt` {

    /**
     * Either the arguments bundle or the key itself may be missing. Both values then fall back to
     * "MAIN", so a route without arguments opens the MAIN category.
     */
    internal val lambda_1 = composableLambdaInstance(-1343976486, false, @Composable { it: NavBackStackEntry ->
        val categoryId = it.arguments?.getString("category_id") ?: "MAIN"
        // The name falls back independently of the id. An entry carrying only category_id "db"
        // yields id "db" and name "MAIN".
        val categoryName = it.arguments?.getString("category_name") ?: "MAIN"

        SettingsContentScreen(
            parentCategoryId = categoryId,
            parentCategoryName = categoryName
        )
    })

    /**
     * The remaining settings screens ignore the entry's arguments.
     */
    internal val lambda_2 = composableLambdaInstance(757129582, false, @Composable { it: NavBackStackEntry ->
        SettingsExchangeScreen()
    })

    internal val lambda_3 = composableLambdaInstance(1742885984, false, @Composable { it: NavBackStackEntry ->
        SettingsDbScreen()
    })

    internal val lambda_4 = composableLambdaInstance(-1955546664, false, @Composable { it: NavBackStackEntry ->
        SettingsScannerScreen()
    })
}
