package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.component.ui.element.fab.SoftFloatingScanButtonEvent
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode
import com.galnodex.datamobile.toir.ui.base.AppActivity

internal class PreviewAppActivity : AppActivity {
    override fun changeLanguage() = Unit

    override fun reconnectToBarcodeScanner() = Unit

    override fun reconnectToRfid() = Unit

    override fun updateScannerSettings() = Unit

    override fun onRfidSettingsChanged() = Unit

    override fun onScreenFloatingButtonEvent(event: SoftFloatingScanButtonEvent) {
    }

    override fun onScreenFloatingButtonClick() = Unit

    override fun startGettingLocation() = Unit

    override fun stopGettingLocation() = Unit

    override fun clearPowerSavingMode() = Unit

    override fun setPowerSavingMode(mode: PowerSavingMode) = Unit

    override fun setupPowerSavingModeBySettings() = Unit

    override fun setNoSleepPowerSavingMode() = Unit

    override fun launchCameraScanner() = Unit

    /**
     * Fixed at true, yet launchCameraScanner above does nothing, so a camera check passes while no
     * scanner opens.
     */
    override fun hasCamera(): Boolean = true
}
