/*
 * Forwards each view-model event to handleViewModelEvent. Along with it go the screen state,
 * resources, notification bus, bottom sheet and scope captured at construction. This lets the
 * screen collect the event flow with a single collector object.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NodeBarcodesEventCollector(
    private val screenState: NodeBarcodesScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val notificationBus: NotificationBus,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope,
) : FlowCollector<NodeBarcodesViewModel.Event> {
    override suspend fun emit(value: NodeBarcodesViewModel.Event) {
        // The sheet is handed over as an AppBottomSheetState. The cast throws ClassCastException
        // unless the supplied ContentBottomSheetState also implements that type.
        handleViewModelEvent(
            event = value,
            screenState = screenState,
            resourcesProvider = resourcesProvider,
            notificationBus = notificationBus,
            bottomSheetState = bottomSheetState as AppBottomSheetState,
            coroutineScope = coroutineScope,
        )
    }
}
