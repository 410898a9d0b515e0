/*
 * Routes each defect-list screen action to one of three places. Data work such as loading,
 * refreshing, filtering, deleting and unloading goes to the view model. Screen changes go to the
 * navigator. Confirmations, the toolbar menu and the filter picker go to onRequestBottomSheet,
 * which receives the handler itself together with the matching BottomSheet event. Navigation
 * targets read checklistLogId from the shared screen state at the moment the action is handled.
 * The handler holds no state of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel

/**
 * Action handler for the defect list screen.
 */
class DefectListActionHandler(
	private val viewModel: DefectListViewModel, private val navigator: Navigator, private val screenState: DefectListScreenState,
	private val onRequestBottomSheet: (DefectListActionHandler, DefectListScreenEvent.BottomSheet) -> Unit,
) : ScreenActionHandler<DefectListScreenAction> {

  /**
   * Any action type not listed falls to the final else branch and is silently ignored.
   */
  override fun handle(action: DefectListScreenAction) {
   when (action) {
	DefectListScreenAction.Init -> viewModel.init()

	is DefectListScreenAction.ShowConfirmToUnloadPhotos -> onRequestBottomSheet(
	  this, DefectListScreenEvent.BottomSheet.ShowConfirmToUnloadPhotos(action.photos)
	)

	is DefectListScreenAction.UnloadPhotos -> viewModel.unloadPhotos(action.photos)

	// Back press leaves the screen directly through navigateUp, with no view model step.
	DefectListScreenAction.HandleBackPressed -> navigator.navigateUp()

	// The Request variant goes through the view model, while NavigateCreateNewDefect below
	// performs the actual navigation.
	DefectListScreenAction.RequestNavigateCreateNewDefect -> viewModel.requestCreateNewDefect()

	DefectListScreenAction.RefreshDefects -> viewModel.refreshDefects()

	is DefectListScreenAction.RequestOpenDefect -> viewModel.requestOpenDefect(action.defect)

	is DefectListScreenAction.ChangeFilter -> viewModel.changeFilter(action.filter)

	// Deletes all defects at once with no prompt; the confirmation prompt is the separate
	// ShowConfirmToDeleteAllDefects action.
	DefectListScreenAction.DeleteAllDefects -> viewModel.deleteAllDefects()

	is DefectListScreenAction.HandleMenuItemSelect -> viewModel.handleMenuItemSelect(action.defect, action.menuItem)

	// Opens element unit group selection tagged REGISTER_DEFECT for the current checklist log.
	DefectListScreenAction.NavigateCreateNewDefect -> navigator.navigate(
	  AppDestinations.Main.Toir.SelectElementUnitGroup.data(
		ToirRouteDestination.REGISTER_DEFECT, screenState.checklistLogId
	  )
	)

	is DefectListScreenAction.OpenDefect -> navigator.navigate(
	  AppDestinations.Main.Toir.RegisterDefect.data(
		screenState.checklistLogId, null, null, action.defect.id
	  )
	)

	is DefectListScreenAction.DeleteDefect -> viewModel.deleteDefect(action.defect)

	is DefectListScreenAction.UnloadAllDefects -> viewModel.requestUnloadAllDefects()

	is DefectListScreenAction.ShowConfirmToDeleteDefect -> onRequestBottomSheet(
	  this, DefectListScreenEvent.BottomSheet.ShowConfirmToDeleteDefect(action.defect)
	)

	// Object events carry no payload, unlike the delete and unload photo prompts, which carry
	// their targets.
	DefectListScreenAction.ShowConfirmToUnloadAllDefects -> onRequestBottomSheet(
	  this, DefectListScreenEvent.BottomSheet.ShowConfirmToUnloadAllDefects
	)

	DefectListScreenAction.ShowConfirmToDeleteAllDefects -> onRequestBottomSheet(
	  this, DefectListScreenEvent.BottomSheet.ShowConfirmToDeleteAllDefects
	)

	DefectListScreenAction.ShowToolbarMenuOptions -> onRequestBottomSheet(this, DefectListScreenEvent.BottomSheet.ShowToolbarMenuOptions)

	DefectListScreenAction.ShowSelectFilter -> onRequestBottomSheet(this, DefectListScreenEvent.BottomSheet.ShowSelectFilter)

	else -> Unit
   }
  }
}
