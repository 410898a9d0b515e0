/*
 * Defines the closed set of actions for the unit selection screen, each carrying only the ids,
 * filter, unit or list it needs; because the class is sealed, a `when` over these actions can be
 * exhaustive without an else branch.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.base.ScreenAction

sealed class SelectUnitScreenAction : ScreenAction {
    data object NavigateToPreviousScreen : SelectUnitScreenAction()

    /**
     * Both ids are plain strings, so the compiler cannot catch them being passed in swapped order.
     */
    data class NavigateToNextScreen(
        val unitId: String, val operationId: String
    ) : SelectUnitScreenAction()

    data class ApplyFilter(val filter: ToirElementFilter) : SelectUnitScreenAction()

    /**
     * Unit here is the imported toir model, which takes precedence over kotlin.Unit throughout
     * this file.
     */
    data class ShowSelectUnit(val units: List<Unit>) : SelectUnitScreenAction()

    data class ShowMenuItems(val menuItems : List<UnitBookAdditionalMenuItem>) : SelectUnitScreenAction()

    data class NavigateToSelectElementNode(val unitId: String) : SelectUnitScreenAction()

    data class SelectUnitFromList(val unit: Unit) : SelectUnitScreenAction()

    data object ShowSelectToirElementFilter : SelectUnitScreenAction()

    data class NavigateToFilterScreen(val filter: ToirElementFilter) :
        SelectUnitScreenAction()

    data class HandleUnitItemClick(val unit: Unit) : SelectUnitScreenAction()

    data class NavigateToUnitCard(val unitId: String) : SelectUnitScreenAction()

    /**
     * Kept separate from UnloadAllImages, so asking for confirmation and performing the unload are
     * two distinct actions.
     */
    data object ShowConfirmToUnloadAllImages : SelectUnitScreenAction()

    data object UnloadAllImages : SelectUnitScreenAction()
}
