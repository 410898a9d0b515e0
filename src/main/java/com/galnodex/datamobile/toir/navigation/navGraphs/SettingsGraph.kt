/*
 * Registers the settings routes: a category screen driven by id and name arguments, plus the
 * database, scanner and exchange screens. settingsGraph is the public entry and calls the four
 * private builders. They use the project's own composable extension, which takes a
 * SettingsDestinations object instead of a route string.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import com.galnodex.datamobile.toir.extensions.composable
import com.galnodex.datamobile.toir.navigation.destinations.SettingsDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsContentScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreen

fun NavGraphBuilder.settingsGraph(){
    settingsCategoryGraph()
    databaseGraph()
    scannerSettingsGraph()
    exchangeProfilesGraph()
}

private fun NavGraphBuilder.settingsCategoryGraph() {
    composable(SettingsDestinations.Settings) {
        // If the bundle or an argument is absent, both id and name fall back to "MAIN". So a plain
        // navigation to Settings opens that category.
        val categoryId = it.arguments?.getString(SettingsDestinations.Settings.CATEGORY_ID_ARG) ?: "MAIN"
        val categoryName = it.arguments?.getString(SettingsDestinations.Settings.CATEGORY_NAME_ARG) ?: "MAIN"

        SettingsContentScreen(
            categoryId = categoryId,
            categoryName = categoryName
        )
    }
}

private fun NavGraphBuilder.exchangeProfilesGraph() {
    composable(SettingsDestinations.Settings.Exchange) {
        SettingsExchangeScreen()
    }
}
private fun NavGraphBuilder.databaseGraph() {
    composable(SettingsDestinations.Settings.Database) {
        SettingsDbScreen()
    }
}

private fun NavGraphBuilder.scannerSettingsGraph() {
    composable(SettingsDestinations.Settings.Scanner) {
        SettingsScannerScreen()
    }
}
