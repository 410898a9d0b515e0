/*
 * Adds this feature's screens to a NavGraphBuilder: each composable call binds a route from
 * AppDestinations to a Route composable, which receives the NavBackStackEntry as it. Destinations
 * are only declared here; they become reachable once toirGraph runs inside a NavHost or navigation
 * builder block. Most entries pass the arguments list declared with their route, while three
 * register the route alone.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

/**
 * Граф навигации экранов ТОиР
 */
fun NavGraphBuilder.toirGraph() {
    // Registered without an arguments list, so this route declares no typed navigation arguments.
    composable(
        route = AppDestinations.Main.Toir.ChecklistDocuments.route,
        content = { ChecklistDocumentsRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.ChecklistDoc.route,
        content = { ChecklistDocRoute(it) }
    )
    // Each arguments list must match the placeholders in its route. The content lambdas read the
    // argument values from the back stack entry and pass them to the screens.
    composable(
        route = AppDestinations.Main.Toir.RepairsList.route,
        arguments = AppDestinations.Main.Toir.RepairsList.arguments,
        content = { RepairsListRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.DefectsList.route,
        arguments = AppDestinations.Main.Toir.DefectsList.arguments,
        content = { DefectsListRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.OperatesList.route,
        arguments = AppDestinations.Main.Toir.OperatesList.arguments,
        content = { OperatesListRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementUnitGroup.route,
        arguments = AppDestinations.Main.Toir.SelectElementUnitGroup.arguments,
        content = { SelectElementUnitGroupRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementUnit.route,
        arguments = AppDestinations.Main.Toir.SelectElementUnit.arguments,
        content = { SelectElementUnitRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementNode.route,
        arguments = AppDestinations.Main.Toir.SelectElementNode.arguments,
        content = { SelectElementNodeRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.EnterOperateTime.route,
        arguments = AppDestinations.Main.Toir.EnterOperateTime.arguments,
        content = { EnterOperateTimeRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.RegisterDefect.route,
        arguments = AppDestinations.Main.Toir.RegisterDefect.arguments,
        content = { RegisterDefectRoute(it) }
    )
    composable(
        route = AppDestinations.Main.Toir.Repair.route,
        arguments = AppDestinations.Main.Toir.Repair.arguments,
        content = { RepairRoute(it) }
    )
    // SelectMaterials is nested under Repair in AppDestinations, yet it is registered as a
    // separate destination with its own route and arguments.
    composable(
        route = AppDestinations.Main.Toir.Repair.SelectMaterials.route,
        arguments = AppDestinations.Main.Toir.Repair.SelectMaterials.arguments,
        content = { SelectMaterialsRoute(it) }
    )
    // ChooseDefectLog sits directly under AppDestinations.Main, not Main.Toir, but is added here,
    // and like the first two entries it has no arguments list.
    composable(
        route = AppDestinations.Main.ChooseDefectLog.route,
        content = { ChooseDefectLogRoute(it) }
    )
}
