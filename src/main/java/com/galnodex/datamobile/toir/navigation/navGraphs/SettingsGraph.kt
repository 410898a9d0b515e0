package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import com.galnodex.datamobile.toir.extensions.composable
import com.galnodex.datamobile.toir.navigation.destinations.SettingsDestinations

/**
 * Uses the project's composable extension, which takes a SettingsDestinations object rather than a
 * route string.
 */
fun NavGraphBuilder.settingsGraph(){
    settingsCategoryGraph()
    databaseGraph()
    scannerSettingsGraph()
    exchangeProfilesGraph()
}

private fun NavGraphBuilder.settingsCategoryGraph() {
    // Exchange, Database and Scanner are nested under Settings.
    composable(route = SettingsDestinations.Settings) {
        SettingsCategoryScreen()
    }
}
private fun NavGraphBuilder.exchangeProfilesGraph() {
    composable(route = SettingsDestinations.Settings.Exchange) {
        ExchangeProfilesScreen()
    }
}
private fun NavGraphBuilder.databaseGraph() {
    composable(route = SettingsDestinations.Settings.Database) {
    }
}

private fun NavGraphBuilder.scannerSettingsGraph() {
    composable(route = SettingsDestinations.Settings.Scanner) {
        ScannerSettingsScreen()
    }
}
