/*
 * Creates the scanner settings screen state once and keeps it across recompositions, using the
 * given mode and vendor as starting values.
 */
@file:JvmName("SettingsScannerScreenStateKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor

@Composable
fun rememberSettingsScannerScreenState(
    screenState: SettingsScannerScreenState.ScreenState,
    scannerVendor: BarcodeScannerVendor,
): SettingsScannerScreenState =
    remember {
        // With no remember keys, later values of screenState or scannerVendor are ignored.
        SettingsScannerScreenStateImpl(
            initialScreenState = screenState,
            initialScannerVendor = scannerVendor,
        )
    }
