/*
 * Contract for a component with a start/stop timer that publishes CloudEvent values through a
 * shared flow.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import kotlinx.coroutines.flow.SharedFlow

interface CloudLicenseManager {
    val eventFlow: SharedFlow<CloudEvent>
    fun resetState()
    fun isTimerRunning(): Boolean
    fun start()
    fun stop()
}
