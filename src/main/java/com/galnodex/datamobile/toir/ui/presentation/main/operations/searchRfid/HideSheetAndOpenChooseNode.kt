/*
 * Hides the bottom sheet and then, once that call returns, navigates to the choose-node
 * destination with a true argument. Because invoke suspends, callers must run it inside a
 * coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

internal class HideSheetAndOpenChooseNode(
    private val bottomSheetState: AppBottomSheetState,
    private val navigator: Navigator,
) {
    suspend operator fun invoke() {
        bottomSheetState.hide()
        navigator.navigate(
            AppDestinations.Main.ChooseNode.data(true)
        )
    }
}
