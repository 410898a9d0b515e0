/*
 * Holds the latest scan in two Compose MutableStates, so a composable reading barcodeData or
 * nfcData recomposes when it changes. The update methods keep at most one result non-null, because
 * storing one kind first clears the other.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.domain.entities.NfcData

class ScannerScreenStateImpl : ScannerScreenState() {

    private val barcodeDataState: MutableState<BarcodeData?> = mutableStateOf(null)
    private val nfcDataState: MutableState<NfcData?> = mutableStateOf(null)

    override val barcodeData: BarcodeData?
        get() = barcodeDataState.value

    /**
     * These setters are private, so outside code can change the values only through the update
     * methods.
     */
    private fun setBarcodeData(barcodeData: BarcodeData?) {
        barcodeDataState.value = barcodeData
    }

    override val nfcData: NfcData?
        get() = nfcDataState.value

    private fun setNfcData(nfcData: NfcData?) {
        nfcDataState.value = nfcData
    }

    override fun updateBarcodeData(barcodeData: BarcodeData) {
        // NFC is cleared before the barcode is set. For example, after updateNfcData(n) then
        // updateBarcodeData(b), nfcData is null and barcodeData is b.
        setNfcData(null)
        setBarcodeData(barcodeData)
    }

    override fun updateNfcData(nfcData: NfcData) {
        setBarcodeData(null)
        setNfcData(nfcData)
    }
}
