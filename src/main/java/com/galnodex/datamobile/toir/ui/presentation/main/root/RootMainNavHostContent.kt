/*
 * Renders a stored navigation controller and prebuilt graph as a Compose NavHost when invoked from
 * composable code.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

//==========================< Nav Host Content>=============================

internal class RootMainNavHostContent(
    private val navController: NavHostController,
    private val graph: NavGraph,
) {
    @Composable
    operator fun invoke() {
        // A bare Modifier adds no size or padding, and the controller chooses which graph
        // destination shows.
        NavHost(
            navController = navController,
            graph = graph,
            modifier = Modifier,
        )
    }
}
