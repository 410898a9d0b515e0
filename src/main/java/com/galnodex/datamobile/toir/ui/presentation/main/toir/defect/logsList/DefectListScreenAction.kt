/*
 * Defines the closed set of events the defect log list screen can emit, as one sealed ScreenAction
 * hierarchy that a handler can match exhaustively with when. Several events come in pairs with the
 * same payload, a Show or Request form and a plain form, such as ShowConfirmToDeleteDefect and
 * DeleteDefect.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.domain.enums.DocListFilterStatus
import com.galnodex.datamobile.toir.ui.base.ScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.view.DefectListItemMenuItem

/**
 * Because the class is sealed, adding a subtype breaks compilation of every exhaustive when over
 * it until the new case is handled.
 */
sealed class DefectListScreenAction : ScreenAction {

    /**
     * Events with no payload are data objects, so each is a single instance with a readable
     * toString.
     */
    data object Init : DefectListScreenAction()
    data object RefreshDefects : DefectListScreenAction()
    data object HandleBackPressed : DefectListScreenAction()
    data object ShowToolbarMenuOptions : DefectListScreenAction()
    data object ShowSelectFilter : DefectListScreenAction()
    /**
     * Data classes compare by payload, so two of these events holding equal photo lists are equal.
     */
    data class ShowConfirmToUnloadPhotos(val photos: List<DefectPhoto>) : DefectListScreenAction()
    data class ShowConfirmToDeleteDefect(val defect: DefectLog) : DefectListScreenAction()
    data object ShowConfirmToUnloadAllDefects : DefectListScreenAction()
    data object ShowConfirmToDeleteAllDefects : DefectListScreenAction()
    data object DeleteAllDefects : DefectListScreenAction()
    data object UnloadAllDefects : DefectListScreenAction()
    data object RequestNavigateCreateNewDefect : DefectListScreenAction()
    data object NavigateCreateNewDefect : DefectListScreenAction()
    /**
     * Carries the defect together with the chosen DefectListItemMenuItem, so one event names both
     * the row and the option.
     */
    data class HandleMenuItemSelect(val defect: DefectLog, val menuItem: DefectListItemMenuItem) : DefectListScreenAction()
    data class UnloadPhotos(val photos: List<DefectPhoto>) : DefectListScreenAction()
    data class DeleteDefect(val defect: DefectLog) : DefectListScreenAction()
    data class OpenDefect(val defect: DefectLog) : DefectListScreenAction()
    data class RequestOpenDefect(val defect: DefectLog) : DefectListScreenAction()
    data class ChangeFilter(val filter: DocListFilterStatus) : DefectListScreenAction()

}
