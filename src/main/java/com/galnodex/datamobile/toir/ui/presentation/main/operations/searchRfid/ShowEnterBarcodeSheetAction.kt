/*
 * Builds a no-argument callback that opens the bottom sheet for entering a barcode or choosing
 * from the database. All three actions wired into it share the same scope, sheet state and
 * navigator. Committing a code goes to the view model search, and the two database buttons go to
 * unit or node selection.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.navigation.Navigator
import kotlinx.coroutines.CoroutineScope

internal class ShowEnterBarcodeSheetAction(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val screenState: SearchRfidScreenState,
    private val viewModel: SearchRfidViewModel,
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        // Fresh action objects are made on every call, so each time the sheet opens its handlers
        // are built from the fields this action holds.
        showEnterBarcodeOrSelectFromDbBottomSheet(
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            screenState = screenState,
            onCommitButtonClicked = SearchByCodeAction(
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                viewModel = viewModel,
            ),
            onSelectFromUnitDbClicked = SelectUnitFromDbAction(
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                navigator = navigator,
            ),
            onSelectFromNodeDbClicked = OpenChooseNodeAction(
                coroutineScope = coroutineScope,
                bottomSheetState = bottomSheetState,
                navigator = navigator
            )
        )
    }
}
