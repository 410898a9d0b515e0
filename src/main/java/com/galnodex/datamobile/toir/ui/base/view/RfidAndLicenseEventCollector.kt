/*
 * Collects activity events into two Compose states that the UI reads. An RFID reader status change
 * copies the status carried by the event. A license change rereads the work mode from the settings
 * manager instead of taking it from the event. Any other event is ignored.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.MutableState
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.RfidDeviceStatus
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import kotlinx.coroutines.flow.FlowCollector

internal class RfidAndLicenseEventCollector(
  val currentRfidConnectionState: MutableState<RfidDeviceStatus>,
  val currentLicense: MutableState<LicenseWorkMode>,
  val settingsManager: SettingsManager,
): FlowCollector<ActivityEvent> {

  override suspend fun emit(event: ActivityEvent) {
    when (event) {
      is ActivityEvent.RfidReaderStatusChanged -> {
        currentRfidConnectionState.value = event.status
      }
      is ActivityEvent.LicenseChanged -> {
        currentLicense.value = settingsManager.license.workMode
      }
      else -> Unit
    }
  }
}
