/*
 * Turns user actions from the node selection screen into navigation, view model calls or bottom
 * sheet requests. handle is the single entry point: filter and selection changes go to
 * SelectNodeViewModel, bottom sheet actions are passed to onRequestBottomSheet together with this
 * handler, and navigation actions go through the Navigator. Moving forward first pops the unit,
 * node and unit group selection screens, then opens the screen chosen by routeDestination with the
 * checklist log and unit ids fixed at construction.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel

/**
 * Обработчик действий для [SelectNodeScreenAction].
 */
class SelectNodeActionHandler(
    private val viewModel: SelectNodeViewModel,
    private val navigator: Navigator,
    private val routeDestination: ToirRouteDestination,
    private val checklistLogId: String?,
    private val unitGroupId: String?,
    private val unitId: String?,
    private val isFilterVisible: Boolean,
    private val isSelectMode: Boolean,
    private val onRequestBottomSheet: (
        SelectNodeActionHandler,
        SelectNodeScreenEvent.BottomSheet
    ) -> Unit
) : ScreenActionHandler<SelectNodeScreenAction> {

    /**
     * Each action maps to exactly one effect. Nothing is returned; results show up as navigation,
     * view model state or a bottom sheet request.
     */
    override fun handle(action: SelectNodeScreenAction) {
        when (action) {
            is SelectNodeScreenAction.NavigateToFilterScreen -> {
                navigateToFilterScreen(action.filter)
            }

            is SelectNodeScreenAction.NavigateToNextScreen -> {
                // The handler's own unitId is passed first and wins over the node's unit. For
                // example, with unitId "U1" and action.unitId "U2", the next screen gets "U1".
                navigateToNextScreen(unitId, action.nodeId, action.unitId)
            }

            SelectNodeScreenAction.SkipThisStep -> {
                // Skipping passes no node, so the next screen depends only on the handler's
                // unitId. If that is null, the selection screens are popped and no further screen
                // is opened.
                navigateToNextScreen(unitId = unitId, nodeId = null, nodeUnitId = null)
            }

            SelectNodeScreenAction.NavigateBack -> {
                navigateToPreviousScreen()
            }

            SelectNodeScreenAction.UnloadImages -> {
                viewModel.unloadImages()
            }

            is SelectNodeScreenAction.ApplyRfidFilter -> {
                viewModel.applyRfidFilter(action.filter)
            }

            is SelectNodeScreenAction.ApplyToirElementFilter -> {
                viewModel.applyToirElementFilter(action.filter)
            }

            is SelectNodeScreenAction.SelectNodeFromList -> {
                viewModel.selectNodeFromList(action.node)
            }

            is SelectNodeScreenAction.HandleSelectNode -> {
                // In select mode the chosen node goes back to the previous screen as a ChooseNode
                // result. Otherwise it is only handed to the view model and the screen stays open.
                if (isSelectMode) {
                    navigator.navigateUp(NavigatorResult.ChooseNode(action.node))
                } else {
                    viewModel.selectNodeItem(action.node)
                }
            }

            SelectNodeScreenAction.ShowSelectToirElementFilter -> {
                // The handler passes itself, so the callback receives the handler together with
                // the sheet to show.
                onRequestBottomSheet(this, SelectNodeScreenEvent.BottomSheet.ShowSelectToirElementFilter)
            }

            SelectNodeScreenAction.ShowSelectRfidFilter -> {
                onRequestBottomSheet(this, SelectNodeScreenEvent.BottomSheet.ShowSelectRfidFilter)
            }

            SelectNodeScreenAction.ShowConfirmToUnloadAllImages -> {
                onRequestBottomSheet(
                    this,
                    SelectNodeScreenEvent.BottomSheet.ShowConfirmToUnloadAllImages
                )
            }

            is SelectNodeScreenAction.ShowSelectNode -> {
                onRequestBottomSheet(
                    this,
                    SelectNodeScreenEvent.BottomSheet.ShowSelectNode(action.nodes)
                )
            }

            is SelectNodeScreenAction.ShowMenuItems -> {
                onRequestBottomSheet(
                    this,
                    SelectNodeScreenEvent.BottomSheet.ShowMenuItems(action.menuItems)
                )
            }
        }
    }

    /**
     * Only the UNIT_GROUPS and UNITS filters open a screen; any other filter value does nothing.
     */
    private fun navigateToFilterScreen(filter: ToirElementFilter) {
        when (filter) {
            ToirElementFilter.UNIT_GROUPS -> {
                val destination = AppDestinations.Main.Toir.SelectElementUnitGroup.data(
                    toirDestination = routeDestination,
                    checklistLogId = checklistLogId,
                )
                navigator.navigate(navigationData = destination)
            }

            ToirElementFilter.UNITS -> {
                // Unit selection is opened with no group and with the filter always shown,
                // whatever this handler's own flags are.
                val destination = AppDestinations.Main.Toir.SelectElementUnit.data(
                    toirDestination = routeDestination,
                    checklistLogId = checklistLogId,
                    groupId = null,
                    isFilterVisible = true
                )
                navigator.navigate(navigationData = destination)
            }

            else -> {}
        }
    }

    /**
     * Закрывает экраны выбора элемента и переходит на экран, соответствующий [routeDestination].
     */
    private fun navigateToNextScreen(
        unitId: String?,
        nodeId: String?,
        nodeUnitId: String?
    ) {
        // Убираем из стека экраны выбора оборудования, узла и группы оборудования
        navigator.popBackStack(AppDestinations.Main.Toir.SelectElementUnit.route, inclusive = true)
        // The three pops run before the new destination is opened, so the next screen is pushed
        // where the selection screens used to be.
        navigator.popBackStack(AppDestinations.Main.Toir.SelectElementNode.route, inclusive = true)
        navigator.popBackStack(
            route = AppDestinations.Main.Toir.SelectElementUnitGroup.route,
            inclusive = true
        )
        // Оборудование может быть передано напрямую в этот экран
        // либо определено из выбранного узла.
        val elementUnitId: String? = unitId ?: nodeUnitId
        // Without a resolved unit, no destination is opened, even though the selection screens
        // have already been popped.
        if (elementUnitId != null) {
            when (routeDestination) {
                ToirRouteDestination.BOOKS -> {
                    // The node card needs a node, so this branch opens it only when nodeId is set.
                    // Without a node the unit card is opened, for example on SkipThisStep.
                    if (nodeId != null) {
                        navigator.navigate(AppDestinations.Main.Books.Units.UnitCard.Nodes.NodeCard.data(nodeId = nodeId))
                    } else {
                        navigator.navigate(AppDestinations.Main.Books.Units.UnitCard.data(elementUnitId))
                    }
                }

                // This screen and the two below get the same three values, and nodeId may be null
                // when the step was skipped.
                ToirRouteDestination.ENTER_OPERATE_TIME -> {
                    navigator.navigate(
                        AppDestinations.Main.Toir.EnterOperateTime.data(
                            checklistLogId = checklistLogId,
                            unitId = elementUnitId,
                            nodeId = nodeId
                        )
                    )
                }

                ToirRouteDestination.REGISTER_DEFECT -> {
                    navigator.navigate(
                        AppDestinations.Main.Toir.RegisterDefect.data(
                            checklistLogId = checklistLogId,
                            unitId = elementUnitId,
                            nodeId = nodeId
                        )
                    )
                }

                ToirRouteDestination.REPAIR -> {
                    navigator.navigate(
                        AppDestinations.Main.Toir.Repair.data(
                            checklistLogId = checklistLogId,
                            unitId = elementUnitId,
                            nodeId = nodeId
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Возврат на предыдущий экран.
     */
    private fun navigateToPreviousScreen() {
        // Unlike select mode, this goes back without a result.
        navigator.navigateUp()
    }
}
