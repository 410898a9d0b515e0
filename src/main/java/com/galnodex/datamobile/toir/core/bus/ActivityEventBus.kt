/*
 * Callers post events through sendEvent, and every interested screen collects them from eventFlow.
 */
package com.galnodex.datamobile.toir.core.bus

import kotlinx.coroutines.flow.SharedFlow

/** Определяет шину событий активити. */
interface ActivityEventBus {
    val eventFlow: SharedFlow<ActivityEvent>
    fun sendEvent(appEvent: ActivityEvent)
}
