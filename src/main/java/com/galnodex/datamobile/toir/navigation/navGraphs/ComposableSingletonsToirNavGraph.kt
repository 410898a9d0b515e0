package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreen

/**
 * Each var is an entry's screen content keyed by position, not route. A `!!` read ("doc_id",
 * "is_from_repair", "unit_id", "id_node") throws NullPointerException when that argument is
 * absent, so routes using these lambdas must always supply them. Bundle.getBoolean yields false
 * for a missing key, so the `!!` on "is_from_repair" only fails when arguments is null. Other keys
 * may be null and reach the screen as null. lambda7 packs id, step and node into a Triple, in that
 * order, and passes the label separately.
 */
object ComposableSingletonsToirNavGraph {
    // Start lambda 1 (ToirScreen)
    internal var lambda1: @Composable (NavBackStackEntry) -> Unit = {
        ToirScreen()
    }

    // Start lambda 2 (ChecklistDocScreen)
    internal var lambda2: @Composable (NavBackStackEntry) -> Unit = {
        val docId = it.arguments?.getString("doc_id")!!
        val isFromRepair = it.arguments?.getBoolean("is_from_repair")!!
        val repairUnitId = it.arguments?.getString("repair_unit_id")
        val repairNodeId = it.arguments?.getString("repair_node_id")
        ChecklistDocScreen(docId, isFromRepair, repairUnitId, repairNodeId)
    }

    // Start lambda 3 (RepairListScreen)
    internal var lambda3: @Composable (NavBackStackEntry) -> Unit = {
        val checklistLogId = it.arguments?.getString("checklist_log_id")
        RepairListScreen(checklistLogId)
    }

    // Start lambda 4 (DefectListScreen)
    internal var lambda4: @Composable (NavBackStackEntry) -> Unit = {
        val checklistLogId = it.arguments?.getString("checklist_log_id")
        DefectListScreen(checklistLogId)
    }

    // Start lambda 5 (OperateListScreen)
    internal var lambda5: @Composable (NavBackStackEntry) -> Unit = {
        val checklistLogId = it.arguments?.getString("checklist_log_id")
        OperateListScreen(checklistLogId)
    }

    // Start lambda 6 (DocumentsScreen)
    internal var lambda6: @Composable (NavBackStackEntry) -> Unit = {
        DocumentsScreen()
    }

    // Start lambda 7 (TypeDocumentScreen)
    internal var lambda7: @Composable (NavBackStackEntry) -> Unit = {
        val idPath = it.arguments?.getString("id_path")
        val stepPath = it.arguments?.getString("step_path")
        val nodePath = it.arguments?.getString("node_path")
        val labelPath = it.arguments?.getString("label_path")
        val arguments = Triple(idPath, stepPath, nodePath)
        TypeDocumentScreen(arguments, labelPath)
    }

    // Start lambda 8 (MonitoringScreen)
    internal var lambda8: @Composable (NavBackStackEntry) -> Unit = {
        val unitId = it.arguments?.getString("unit_id")!!
        val nodeId = it.arguments?.getString("node_id")
        MonitoringScreen(unitId, nodeId)
    }

    // Start lambda 9 (NodeDefectsScreen)
    internal var lambda9: @Composable (NavBackStackEntry) -> Unit = {
        NodeDefectsScreen()
    }

    // Start lambda 10 (PlanningScreen)
    internal var lambda10: @Composable (NavBackStackEntry) -> Unit = {
        PlanningScreen()
    }

    // Start lambda 11 (RegistrationScreen)
    internal var lambda11: @Composable (NavBackStackEntry) -> Unit = {
        val nodeId = it.arguments?.getString("id_node")!!
        RegistrationScreen(nodeId)
    }

    // Start lambda 12 (ChooseUnitScreen)
    internal var lambda12: @Composable (NavBackStackEntry) -> Unit = {
        ChooseUnitScreen()
    }

    // Start lambda 13 (ChooseNodeScreen)
    internal var lambda13: @Composable (NavBackStackEntry) -> Unit = {
        ChooseNodeScreen()
    }
}
