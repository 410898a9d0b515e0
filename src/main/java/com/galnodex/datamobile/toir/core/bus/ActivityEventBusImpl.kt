/*
 * Activity events are broadcast to every current collector of the shared flow, with each send
 * launched as its own coroutine on the main dispatcher.
 */
package com.galnodex.datamobile.toir.core.bus

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Описывает реализацию [ActivityEventBus] */
class ActivityEventBusImpl : ActivityEventBus, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * With no replay, an event sent while nobody collects is dropped.
     */
    private val _eventFlow = MutableSharedFlow<ActivityEvent>()
    override val eventFlow: SharedFlow<ActivityEvent> = _eventFlow.asSharedFlow()

    override fun sendEvent(appEvent: ActivityEvent) {
        // Launching lets non-suspending callers post, since emit suspends until collectors take
        // the event.
        launch {
            _eventFlow.emit(appEvent)
        }
    }
}
