package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

/**
 * Ветка справочников ТОиР
 */
fun NavGraphBuilder.booksGraph() {
    // Each call registers one destination under its route. Navigating by a route that is
    // registered neither here nor elsewhere in the same NavHost throws IllegalArgumentException at
    // runtime.
    composable(
        route = AppDestinations.Main.Books.route,
    ) {
        // The lambda's back stack entry is ignored and every screen is built with no arguments, so
        // no route argument is passed to a screen from this graph.
        BooksScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Measures.route,
    ) {
        MeasuresScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Materials.route,
    ) {
        MaterialsScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Defects.route,
    ) {
        DefectsScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.route,
    ) {
        UnitCardScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.route,
    ) {
        UnitBarcodesScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitRfids.route,
    ) {
        UnitRfidsScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.route,
    ) {
        UnitBarcodeDetailsScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.route,
    ) {
        UnitNodesScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.route,
    ) {
        NodeCardScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.route,
    ) {
        NodeBarcodesScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.BarcodeDetails.route,
    ) {
        NodeBarcodeDetailsScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Rfids.route,
    ) {
        NodeRfidsScreen()
    }
}
