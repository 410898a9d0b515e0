/*
 * Renders ScannerScreen in three design-time previews: a barcode result, an NFC result, and no
 * result. Each private builder passes the state from getPreviewScreenState and the view model from
 * getPreviewViewModel. Each @Preview wrapper only adds the app theme and scaffold around its
 * builder.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeType
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.NfcRecord
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

@Composable
private fun BarcodeScannerPreview() {
    // A sample payload typed as GS1 DataMatrix. It goes in the barcode slot with null NFC data, so
    // only the barcode branch has content.
    val barcodeData = BarcodeData("01012345678901281721022110ABCD1234217654", BarcodeType.GS1_DATA_MATRIX)
    ScannerScreen(
        getPreviewScreenState(barcodeData, null),
        getPreviewViewModel()
    )
}

@Preview
@Composable
private fun BarcodeScannerThemePreview() = AppThemePreview {
    AppScaffold {
        BarcodeScannerPreview()
    }
}

@Composable
private fun NfcScannerPreview() {
    // Three records give the NFC preview a list with several entries to show.
    val records: List<NfcRecord> = listOf(
        NfcRecord("123"),
        NfcRecord("456"),
        NfcRecord("789")
    )
    val nfcData : NfcData = NfcData(records)
    ScannerScreen(
        getPreviewScreenState(null, nfcData),
        getPreviewViewModel()
    )
}

@Preview
@Composable
private fun NfcScannerThemePreview() = AppThemePreview {
    AppScaffold {
        NfcScannerPreview()
    }
}

@Composable
private fun EmptyScannerPreview() {
    // Both arguments are null, which shows the screen before any scan.
    ScannerScreen(
        getPreviewScreenState(null, null),
        getPreviewViewModel()
    )
}

@Preview
@Composable
private fun EmptyScannerThemePreview() = AppThemePreview {
    AppScaffold {
        EmptyScannerPreview()
    }
}
