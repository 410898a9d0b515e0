package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreen

// Composable destination lambdas of the operations graph, registered under fixed group keys
internal object `ComposableSingletons$OperationsNavGraphKt` {

    /**
     * Each destination pairs a fixed group key with a lambda flagged false (untracked). None
     * capture any state, so one instance serves every back-stack entry.
     */
    internal val lambda_1 = composableLambdaInstance(-1618684389, false, @Composable { it: NavBackStackEntry ->
    })

    internal val lambda_2 = composableLambdaInstance(-9389052, false, @Composable { it: NavBackStackEntry ->
    })

    internal val lambda_3 = composableLambdaInstance(464129891, false, @Composable { it: NavBackStackEntry ->
    })

    /**
     * Unit selection in RFID search mode. The scanner is not opened on entry, no back handler is
     * passed, and selectFirst is set.
     */
    internal val lambda_4 = composableLambdaInstance(937648834, false, @Composable { it: NavBackStackEntry ->
        SelectUnitScreen(
            toirRouteDestination = ToirRouteDestination.SEARCH_RFID,
            backgroundImage = null, onNavigateBack = null,
            openScan = false, selectFirst = true
        )
    })

    /**
     * Node selection in the same mode, with no unit to narrow the list and equipment mode off.
     */
    internal val lambda_5 = composableLambdaInstance(1411167777, false, @Composable { it: NavBackStackEntry ->
        SelectNodeScreen(
            openedToirRouteDestination = ToirRouteDestination.SEARCH_RFID,
            backgroundImage = null,
            onNavigateBack = null,
            unitId = null, openScan = false,
            isEquipmentMode = false, selectFirst = true
        )
    })
}
