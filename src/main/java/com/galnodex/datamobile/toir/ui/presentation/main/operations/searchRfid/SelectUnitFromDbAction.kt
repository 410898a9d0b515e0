package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectUnitFromDbAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // The sheet is hidden first, and navigation to ChooseUnit happens afterwards.
            bottomSheetState.hide()
            navigator.navigate(AppDestinations.Main.ChooseUnit.data(true))
        }
    }
}
