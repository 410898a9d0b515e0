/*
 * Opens the bind-RFID placeholder bottom sheet when invoked, passing on the resources, sheet state
 * and coroutine scope it was built with, so it can serve as a plain click callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class ShowBindRfidPlaceholderAction(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        showBindRfidPlaceholderBottomSheet(
            resourcesProvider,
            bottomSheetState,
            coroutineScope
        )
    }
}
