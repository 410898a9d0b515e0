/*
 * Registers the reference-book branch of the navigation graph as an extension on NavGraphBuilder.
 * Each composable call binds one route from AppDestinations.Main.Books to the screen composed for
 * that back stack entry. Most entries pass the whole NavBackStackEntry to a route function, which
 * reads any arguments itself. The unit card alone reads its argument here.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.books.defect.DefectBookScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardScreen

/**
 * Ветка справочников ТОиР
 */
fun NavGraphBuilder.booksGraph() {
    composable(
        route = AppDestinations.Main.Books.route,
    ) {
        // The route objects read their arguments from the back stack entry; a missing required
        // argument fails their `!!` with NullPointerException.
        BooksTabRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Measures.route,
    ) {
        MeasureBookRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Materials.route,
    ) {
        MaterialBookRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Defects.route,
    ) {
        // Called without the back stack entry, so no arguments carried by this destination reach
        // the defect book screen.
        DefectBookScreen()
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.route,
    ) {
        // getString returns null when the entry has no unit_id. The !! then throws
        // NullPointerException during composition, so UnitCardScreen only ever receives a non-null
        // String.
        UnitCardScreen(it.arguments?.getString("unit_id")!!)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.route,
    ) {
        UnitBarcodesRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitRfids.route,
    ) {
        UnitRfidsRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.UnitBarcodes.UnitBarcodeDetails.route,
    ) {
        UnitBarcodeDetailsRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.route,
    ) {
        SelectNodeRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.route,
    ) {
        NodeCardRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.route,
    ) {
        NodeBarcodesRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Barcodes.BarcodeDetails.route,
    ) {
        NodeBarcodeDetailsRoute(it)
    }

    composable(
        route = AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.Rfids.route,
    ) {
        NodeRfidsRoute(it)
    }
}
