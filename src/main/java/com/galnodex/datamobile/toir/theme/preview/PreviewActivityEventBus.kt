/*
 * Activity event bus for previews: sendEvent drops each event, and nothing here emits into
 * eventFlow, so its collectors receive nothing.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PreviewActivityEventBus : ActivityEventBus {
    override val eventFlow: SharedFlow<ActivityEvent> = MutableSharedFlow()

    override fun sendEvent(appEvent: ActivityEvent) = Unit
}
