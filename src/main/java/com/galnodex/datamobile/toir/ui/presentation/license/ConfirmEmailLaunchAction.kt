package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the email confirmation sheet in the caller's scope and passes that same scope on, so work it
 * starts lives and ends with that scope.
 */
internal class ConfirmEmailLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val resourcesProvider: ResourcesProvider,
    private val email: String,
    private val onCommit: (email: String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            showConfirmEmailBottomSheet(
                bottomSheetState = bottomSheetState,
                coroutineScope = coroutineScope,
                resourcesProvider = resourcesProvider,
                email = email,
                onCommit = onCommit
            )
        }
    }
}
