/*
 * Defines the closed set of actions for the node-selection screen, each implementing ScreenAction.
 * Singleton cases carry no data, while data classes carry a filter, nodes, menu items or ids.
 * Because the class is sealed, a `when` over it can cover every case without an else branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class SelectNodeScreenAction : ScreenAction {
    data object NavigateBack : SelectNodeScreenAction()
    data object SkipThisStep : SelectNodeScreenAction()
    data object ShowSelectToirElementFilter : SelectNodeScreenAction()
    /**
     * This and NavigateToFilterScreen carry the same filter type, so handlers tell them apart by
     * class, not by payload.
     */
    data class ApplyToirElementFilter(val filter: ToirElementFilter) : SelectNodeScreenAction()
    data class NavigateToFilterScreen(val filter: ToirElementFilter) : SelectNodeScreenAction()
    data object ShowSelectRfidFilter : SelectNodeScreenAction()
    data class ApplyRfidFilter(val filter: NodeRfidFilter) : SelectNodeScreenAction()
    data class ShowSelectNode(val nodes: List<Node>) : SelectNodeScreenAction()
    data class SelectNodeFromList(val node: Node) : SelectNodeScreenAction()
    data class HandleSelectNode(val node: Node) : SelectNodeScreenAction()
    data class ShowMenuItems(val menuItems: List<NodeBookAdditionalMenuItem>) :
        SelectNodeScreenAction()

    data class NavigateToNextScreen(val nodeId: String, val unitId: String) :
        SelectNodeScreenAction()

    /**
     * Kept separate from UnloadImages, so asking for confirmation and the unload itself are
     * distinct actions.
     */
    data object ShowConfirmToUnloadAllImages : SelectNodeScreenAction()
    data object UnloadImages : SelectNodeScreenAction()
}
