/*
 * Declares the scanner screen state. It exposes two nullable scan results that composables read,
 * and two update methods that store a new result. @Stable lets Compose treat reads of these
 * properties as observable.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import androidx.compose.runtime.Stable
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Contract for the screen state.
 */
@Stable
abstract class ScannerScreenState : BaseScreenState() {

    /**
     * Either result is null while no scan of that kind is held.
     */
    abstract val barcodeData: BarcodeData?
    abstract val nfcData: NfcData?

    abstract fun updateBarcodeData(barcodeData: BarcodeData)
    /**
     * Both updates take non-null values, so this contract offers no way to clear a result.
     */
    abstract fun updateNfcData(nfcData: NfcData)
}
