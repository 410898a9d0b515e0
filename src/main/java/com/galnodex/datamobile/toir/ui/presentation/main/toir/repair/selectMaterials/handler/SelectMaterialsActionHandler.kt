/*
 * Routes each select materials screen action to one target. Bottom sheet requests go out through
 * the onRequestBottomSheet callback with this handler attached, data changes go to the view model,
 * and screen changes go to the navigator. The handler keeps no state of its own beyond these three
 * references.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModel

/**
 * Class for handling select materials screen actions.
 *
 * @param viewModel ViewModel for materials repair screen.
 * @param navigator Navigator.
 * @param onRequestBottomSheet Request to show specified bottom sheet.
 */
class SelectMaterialsActionHandler(
    private val viewModel: SelectMaterialsViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (
        handler: SelectMaterialsActionHandler,
        event: SelectMaterialsScreenEvent.BottomSheet,
    ) -> Unit,
) : ScreenActionHandler<SelectMaterialsScreenAction> {

    /**
     * Passes this as the handler argument of every bottom sheet request, so the receiver can send
     * the sheet's follow-up actions back into the same handler.
     */
    override fun handle(action: SelectMaterialsScreenAction) {
        // Scanned and typed barcodes share one path: a typed value is wrapped in BarcodeData and
        // given to onBarcodeScanned, so the view model treats both alike.
        when (action) {
            // SelectMaterialsScreen
            is SelectMaterialsScreenAction.ShowInputBarcode -> onRequestBottomSheet(this, SelectMaterialsScreenEvent.BottomSheet.ShowInputBarcode)
            is SelectMaterialsScreenAction.ShowInputMaterialDetailQty -> onRequestBottomSheet(this, SelectMaterialsScreenEvent.BottomSheet.ShowInputMaterialDetailQty(action.materialDetail))
            is SelectMaterialsScreenAction.HandleScanBarcode -> viewModel.onBarcodeScanned(action.barcode)
            is SelectMaterialsScreenAction.HandleInputBarcode -> viewModel.onBarcodeScanned(BarcodeData(action.barcodeValue))
            // Opens the materials book destination built with data(true).
            SelectMaterialsScreenAction.NavigateToSelectMaterial -> navigator.navigate(AppDestinations.Main.Books.Materials.data(true))
            SelectMaterialsScreenAction.NavigateUp -> navigator.navigateUp()
            is SelectMaterialsScreenAction.RequestShowBlockedFailure -> onRequestBottomSheet(this, SelectMaterialsScreenEvent.BottomSheet.ShowBlockedFailure(action.failure))
            is SelectMaterialsScreenAction.ShowSelectMaterialFromList -> onRequestBottomSheet(this, SelectMaterialsScreenEvent.BottomSheet.ShowSelectMaterialFromList(action.materials))
            is SelectMaterialsScreenAction.SelectMaterial -> viewModel.selectMaterial(action.material)
            is SelectMaterialsScreenAction.ChangeMaterialQty -> viewModel.updateMaterialQty(action.materialDetail, action.qty)
            SelectMaterialsScreenAction.TakeAllMaterials -> viewModel.takeAllMaterials()
            // Proceeding only navigates up, the same as NavigateUp; no view model call is made
            // here, so the selection stays whatever the view model already holds.
            SelectMaterialsScreenAction.ProceedSelectedMaterials -> navigator.navigateUp()
            SelectMaterialsScreenAction.DeleteSelectedMaterials -> viewModel.deleteSelectedMaterials()
            // Service events
            SelectMaterialsScreenAction.Init -> viewModel.init()
        }
    }
}
