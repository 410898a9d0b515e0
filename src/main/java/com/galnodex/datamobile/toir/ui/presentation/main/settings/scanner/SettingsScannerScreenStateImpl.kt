/*
 * Holds the scanner settings screen state in Compose snapshot state, so composables that read
 * state or settings recompose when these change. The settings list starts empty and is filled
 * through updateSettings. Each updateItem finds a property by key anywhere in the nested tree,
 * sets its value in place, then rewrites the list so observers see the change.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.device.terminal.barcode.settings.AvailableBarcodeScannerProperty
import com.galnodex.datamobile.toir.data.prefs.mappers.BarcodeScannerPropertyNameMapper

class SettingsScannerScreenStateImpl(
    initialScreenState: ScreenState,
    initialScannerVendor: BarcodeScannerVendor,
) : SettingsScannerScreenState() {
    /**
     * Backs the read-only state property, and Compose tracks reads made through it.
     */
    private val stateHolder = mutableStateOf(initialScreenState)

    override val scannerVendor: BarcodeScannerVendor = initialScannerVendor
    /**
     * Built once from the vendor, which never changes afterwards.
     */
    override val nameMapper = BarcodeScannerPropertyNameMapper(scannerVendor)
    override val settings = mutableStateListOf<AvailableBarcodeScannerProperty>().toMutableStateList()
    override val state get() = stateHolder.value

    private fun setState(state: ScreenState) {
        stateHolder.value = state
    }

    override fun setUsualContentState() {
        setState(ScreenState.USUAL)
    }

    override fun setLoadingContentState() {
        setState(ScreenState.LOADING)
    }

    override fun updateSettings(items: List<AvailableBarcodeScannerProperty>) {
        // Clearing and then adding replaces the contents but keeps the same list instance that
        // callers hold.
        settings.clear()
        settings.addAll(items)
    }

    private fun updateInList() {
        // The copy is needed because updateSettings clears the very list it is given, which would
        // otherwise leave it empty.
        updateSettings(settings.toList())
    }

    override fun updateItem(key: String, value: Boolean) {
        // An unknown key leaves everything untouched and does not refresh the list.
        val item = getProperty(key)
        item?.let {
            it.property.value = value
            updateInList()
        }
    }

    override fun updateItem(key: String, value: String?) {
        val item = getProperty(key)
        item?.let {
            it.property.value = value
            updateInList()
        }
    }

    override fun updateItem(key: String, value: Int?) {
        val item = getProperty(key)
        item?.let {
            it.property.value = value
            updateInList()
        }
    }

    override fun updateItem(key: String, value: Float?) {
        val item = getProperty(key)
        item?.let {
            it.property.value = value
            updateInList()
        }
    }

    private fun getProperty(
        key: String,
        items: List<AvailableBarcodeScannerProperty> = settings
    ): AvailableBarcodeScannerProperty? {
        // Depth-first search: an item is checked before its subItems. For settings [A with
        // subItems [B], C], a search for B's key returns B before C is looked at, and the first
        // match in this order wins.
        items.forEach { item ->
            if (item.property.key == key) return item
            item.subItems?.let { items ->
                val property = getProperty(key, items)
                if (property != null) return property
            }
        }

        return null
    }

}
