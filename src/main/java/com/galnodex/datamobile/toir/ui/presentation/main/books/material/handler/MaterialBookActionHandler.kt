/*
 * Routes material-book screen actions. Search text and scanned barcodes go to the view model. A
 * request to pick among several materials goes out through onRequestBottomSheet. A chosen material
 * closes the screen by navigating up with that material as the result.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.material.handler

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModel

class MaterialBookActionHandler(
    private val viewModel: MaterialBookViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (
        handler: MaterialBookActionHandler,
        event: MaterialBookScreenEvent.BottomSheet,
    ) -> Unit
) :
    ScreenActionHandler<MaterialBookScreenAction> {

    override fun handle(action: MaterialBookScreenAction) {
        when (action) {
            is MaterialBookScreenAction.SearchTextChange -> {
                viewModel.onSearchTextChanged(action.searchText)
            }

            is MaterialBookScreenAction.HandleScanBarcode -> {
                viewModel.onBarcodeScanned(action.barcode)
            }

            is MaterialBookScreenAction.ShowSelectMaterialFromList -> {
                // Passes itself along with the event, so whoever shows the sheet can send the
                // user's pick back here as MaterialSelected.
                onRequestBottomSheet(
                    this,
                    MaterialBookScreenEvent.BottomSheet.ShowSelectMaterialFromList(action.materials)
                )
            }

            is MaterialBookScreenAction.MaterialSelected -> {
                // Navigating up with ChooseMaterial hands the picked material to the previous
                // screen as its result. This is the only branch here that leaves the screen.
                navigator.navigateUp(NavigatorResult.ChooseMaterial(action.material))
            }
        }
    }
}
