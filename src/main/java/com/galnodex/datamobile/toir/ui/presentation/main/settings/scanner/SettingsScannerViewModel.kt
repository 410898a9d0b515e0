package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * Base ViewModel for managing barcode scanner settings screen.
 * Extends the base application ViewModel with specific functionality for barcode scanner settings.
 * Provides methods to load and save barcode scanner configurations.
 */
abstract class SettingsScannerViewModel : AppViewModel<SettingsScannerViewModel.Event>() {
    abstract val scannerVendor: BarcodeScannerVendor

    abstract fun loadSettings()

    abstract fun save(settings: List<AvailableBarcodeScannerProperty>)

    /**
     * Events sent from the view model: SettingsLoaded carries the loaded properties list, and Exit
     * carries no data.
     */
    sealed class Event : VMEvent {
        data class SettingsLoaded(
            val settings: List<AvailableBarcodeScannerProperty>,
        ) : Event()

        object Exit : Event()
    }
}
