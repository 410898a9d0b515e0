/*
 * Closed set of ScreenAction values for this screen: actions with no payload are data objects, and
 * actions that carry a filter, a group or navigation arguments are data classes.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/** Действия экрана выбора группы объектов */
sealed class SelectUnitGroupScreenAction : ScreenAction {
    data object ShowSelectFilter : SelectUnitGroupScreenAction()

    /**
     * Carries the chosen filter itself, as NavigateFilterScreen does.
     */
    data class ApplyFilter(val filter: ToirElementFilter) : SelectUnitGroupScreenAction()

    data class NavigateFilterScreen(val filter: ToirElementFilter) : SelectUnitGroupScreenAction()

    data class SelectUnitGroupItem(val unitGroup: UnitGroup) : SelectUnitGroupScreenAction()

    /**
     * Passes the group by its string id rather than as a UnitGroup, along with a filter-visibility
     * flag.
     */
    data class NavigateNext(val unitGroupId: String, val isFilterVisible: Boolean) : SelectUnitGroupScreenAction()

    data object NavigateBack : SelectUnitGroupScreenAction()
}
