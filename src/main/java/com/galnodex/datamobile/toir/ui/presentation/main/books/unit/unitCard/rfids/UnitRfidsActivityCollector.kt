package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Activity collector for the RFID unit binding screen.
 */
internal class UnitRfidsActivityCollector(
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: UnitRfidsViewModel,
) : FlowCollector<ActivityEvent> {
    /**
     * Handling activity events.
     *
     * On an RFID read it shows the bind bottom sheet for the EPC
     * of the first tag, which binds it through the view model.
     *
     * @param value Event [ActivityEvent].
     */
    override suspend fun emit(value: ActivityEvent) {
        // Only RfidRead is handled; every other activity event is ignored.
        when (value) {
            is ActivityEvent.RfidRead -> {
                // Only the first tag of a read is used; an empty tickets list or a null EPC gives
                // null.
                val rfidCode = value.rfidData.tickets.firstOrNull()?.epcId
                if (rfidCode != null) {
                    showBindRfidValueBottomSheet(
                        resourcesProvider = resourcesProvider,
                        bottomSheetState = bottomSheetState,
                        coroutineScope = coroutineScope,
                        epcId = rfidCode,
                    ) {
                        // Binding waits for the sheet's confirm action; a read by itself never
                        // binds.
                        viewModel.bindRfid(rfidCode)
                    }
                }
            }

            else -> Unit
        }
    }
}
