package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.screens.toir.*

/**
 * Граф навигации экранов ТОиР
 */
fun NavGraphBuilder.toirGraph() {
    // Only adds destinations to the caller's graph. The caller's NavHost sets the start
    // destination, so the order of these calls does not matter.
    composable(
        route = AppDestinations.Main.Toir.ChecklistDocuments.route,
        content = { ChecklistDocumentsScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.ChecklistDoc.route,
        content = { ChecklistDocScreen() }
    )
    // Each arguments list must match the placeholders in its route. The content lambdas ignore the
    // back stack entry, so no argument value is passed to the screens here.
    composable(
        route = AppDestinations.Main.Toir.RepairsList.route,
        arguments = AppDestinations.Main.Toir.RepairsList.arguments,
        content = { RepairsListScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.DefectsList.route,
        arguments = AppDestinations.Main.Toir.DefectsList.arguments,
        content = { DefectsListScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.OperatesList.route,
        arguments = AppDestinations.Main.Toir.OperatesList.arguments,
        content = { OperatesListScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementUnitGroup.route,
        arguments = AppDestinations.Main.Toir.SelectElementUnitGroup.arguments,
        content = { SelectElementUnitGroupScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementUnit.route,
        arguments = AppDestinations.Main.Toir.SelectElementUnit.arguments,
        content = { SelectElementUnitScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.SelectElementNode.route,
        arguments = AppDestinations.Main.Toir.SelectElementNode.arguments,
        content = { SelectElementNodeScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.EnterOperateTime.route,
        arguments = AppDestinations.Main.Toir.EnterOperateTime.arguments,
        content = { EnterOperateTimeScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.RegisterDefect.route,
        arguments = AppDestinations.Main.Toir.RegisterDefect.arguments,
        content = { RegisterDefectScreen() }
    )
    composable(
        route = AppDestinations.Main.Toir.Repair.route,
        arguments = AppDestinations.Main.Toir.Repair.arguments,
        content = { RepairScreen() }
    )
    // Declared under Repair but registered as a separate flat destination, not a nested graph. Its
    // route must stay distinct from Repair's.
    composable(
        route = AppDestinations.Main.Toir.Repair.SelectMaterials.route,
        arguments = AppDestinations.Main.Toir.Repair.SelectMaterials.arguments,
        content = { SelectMaterialsScreen() }
    )
    // Declared under Main, not Main.Toir, yet registered in this graph. It must not also be
    // registered elsewhere in the same NavHost.
    composable(
        route = AppDestinations.Main.ChooseDefectLog.route,
        content = { ChooseDefectLogScreen() }
    )
}
