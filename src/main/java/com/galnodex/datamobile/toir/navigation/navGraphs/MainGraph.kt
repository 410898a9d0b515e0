package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

object MainGraph {
    fun create(navHostController: NavHostController): NavGraph {
        // SignIn is the start destination, so its route must stay registered in this builder.
        return navHostController.createGraph(startDestination = AppDestinations.SignIn.route) {
            composable(AppDestinations.SignIn.route) { SignInScreen() }
            composable(AppDestinations.Main.Processes.route) { MainScreen() }
            // The nested builders add their routes to this same graph, not as separate subgraphs.
            toirGraph()
            booksGraph()
            operationsGraph()
            othersGraph()
            settingsGraph()
            composable(AppDestinations.MediaPager.route) { MediaPager() }
        }
    }
}
