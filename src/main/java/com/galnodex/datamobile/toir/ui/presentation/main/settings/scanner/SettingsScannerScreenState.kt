/*
 * Declares the state contract for the scanner settings screen: the vendor and its property name
 * mapper, the list of available scanner properties, and a USUAL or LOADING mode. Callers switch
 * the mode with the two set functions and replace the whole list with updateSettings. They change
 * one property's value by key through the updateItem overload that matches the value type.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeScannerPropertyNameMapper
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SettingsScannerScreenState : BaseScreenState() {
    // enums

    enum class ScreenState(val id: Int) {
        USUAL(0),
        LOADING(1)
    }

    // states
    abstract val scannerVendor: BarcodeScannerVendor
    abstract val nameMapper: BarcodeScannerPropertyNameMapper
    abstract val settings: List<AvailableBarcodeScannerProperty>
    abstract val state: ScreenState

    // functions

    abstract fun setUsualContentState()

    abstract fun setLoadingContentState()

    abstract fun updateSettings(items: List<AvailableBarcodeScannerProperty>)

    abstract fun updateItem(key: String, value: Boolean)

    /**
     * The nullable overloads let a value be cleared, while the Boolean overload cannot clear one.
     */
    abstract fun updateItem(key: String, value: String?)

    abstract fun updateItem(key: String, value: Int?)

    abstract fun updateItem(key: String, value: Float?)
}
