/*
 * Reacts to activity events by offering to bind a newly read RFID tag in a bottom sheet whose
 * callback asks the view model to bind it; all other events are ignored.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RfidReadCollector(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: NodeRfidsViewModel
) : FlowCollector<ActivityEvent> {
    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.RfidRead -> {
                // Only the first ticket is used: if the tickets have epcIds A and B, only A is
                // offered; no tickets, or a null first epcId, means no sheet.
                val rfid = value.rfidData.tickets.firstOrNull()?.epcId

                if (rfid != null) {
                    showBindRfidValueBottomSheet(
                        resourcesProvider,
                        bottomSheetState,
                        coroutineScope,
                        rfid
                    ) {
                        // Binds the same epcId that the sheet displayed.
                        viewModel.bindRfid(rfid)
                    }
                }
            }

            else -> {
                // Ignore other activity events
            }
        }
    }
}
