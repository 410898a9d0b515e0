/*
 * Defines the closed set of events the repair-list screen can receive as ScreenAction subtypes,
 * each carrying only the filter, repair document, photo list or menu item it needs.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.ScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.view.RepairListItemMenuItem

/**
 * Because the class is sealed, a when expression over these actions must cover every subtype, so
 * adding one forces every exhaustive handler to change.
 */
sealed class RepairListScreenAction : ScreenAction {
    /**
     * Events without parameters are data objects, so each is a single shared instance with a
     * readable toString.
     */
    data object Init : RepairListScreenAction()

    data class ChangeFilter(
        val filter: DocListFilterStatus
    ) : RepairListScreenAction()

    /**
     * Carries both the repair and the chosen entry, so the handler knows which row's menu was
     * used.
     */
    data class HandleMenuItemSelect(
        val repair: RepairDoc,
        val menuItem: RepairListItemMenuItem
    ) : RepairListScreenAction()

    data object HandleBackPressed : RepairListScreenAction()

    data object RefreshRepairs : RepairListScreenAction()

    data object DeleteAll : RepairListScreenAction()

    data class DeleteRepair(
        val repair: RepairDoc
    ) : RepairListScreenAction()

    data object UnloadAll : RepairListScreenAction()

    data class UnloadPhotos(
        val photos: List<RepairPhoto>
    ) : RepairListScreenAction()

    data class OpenRepair(
        val repair: RepairDoc
    ) : RepairListScreenAction()

    data object NavigateCreateNewRepair : RepairListScreenAction()

    data object ShowToolbarMenuOptions : RepairListScreenAction()

    data object ShowSelectFilter : RepairListScreenAction()

    data object ShowConfirmToDeleteAll : RepairListScreenAction()

    data object RequestCreateNewRepair : RepairListScreenAction()

    /**
     * These prompt actions carry the same payload types as DeleteRepair and UnloadPhotos, so the
     * data can pass to the final action unchanged.
     */
    data class ShowConfirmToDeleteRepair(
        val repair: RepairDoc
    ) : RepairListScreenAction()

    data class ShowConfirmToUnloadPhotos(
        val photos: List<RepairPhoto>
    ) : RepairListScreenAction()

    data class RequestOpenRepair(
        val repair: RepairDoc
    ) : RepairListScreenAction()

    data object ShowConfirmToUnloadAll : RepairListScreenAction()
}
