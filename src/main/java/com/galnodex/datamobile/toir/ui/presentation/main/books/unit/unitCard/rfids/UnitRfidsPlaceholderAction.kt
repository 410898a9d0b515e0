/*
 * A no-argument callback that opens the RFID binding placeholder bottom sheet, so it can be passed
 * wherever a () -> Unit is expected.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the RFID binding placeholder flow.
 */
internal class UnitRfidsPlaceholderAction(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    /**
     * Shows the placeholder bottom sheet.
     */
    override fun invoke() {
        // All work is delegated, using the resources, sheet state and coroutine scope fixed at
        // construction; invoke itself returns nothing.
        showBindRfidPlaceholderBottomSheet(
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
        )
    }
}
