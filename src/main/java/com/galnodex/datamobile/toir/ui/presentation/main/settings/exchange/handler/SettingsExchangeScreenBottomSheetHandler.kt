package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.theme.localLicenseProvider
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state and services that the exchange settings bottom sheet handlers read.
 */
class SettingsExchangeScreenBottomSheetHandler(
    val screenState: SettingsExchangeScreenState,
    val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    val coroutineScope: CoroutineScope,
    val licenseProvider: LicenseProvider
)

/**
 * remember has no keys, so the first arguments are kept for this composition's lifetime and later
 * ones are ignored.
 */
@Composable
fun rememberSettingsExchangeScreenBottomSheetHandler(
    screenState: SettingsExchangeScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    licenseProvider: LicenseProvider = localLicenseProvider.current
) = remember {
    SettingsExchangeScreenBottomSheetHandler(
        screenState, resourcesProvider, bottomSheetState, coroutineScope, licenseProvider
    )
}
