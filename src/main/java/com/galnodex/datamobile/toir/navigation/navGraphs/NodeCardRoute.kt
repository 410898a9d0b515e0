/*
 * Opens the node card for the node id carried in the back-stack entry's arguments.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardScreen

object NodeCardRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws if node_id is missing or the arguments bundle is null.
        val nodeId = navBackStackEntry.arguments?.getString("node_id")!!
        NodeCardScreen(nodeId = nodeId)
    }
}
