/*
 * Supplies the scanner settings view model from the settings and scanner managers in the scope.
 * Caller parameters are not used.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsScannerViewModelDefinition :
    Function2<Scope, ParametersHolder, SettingsScannerViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsScannerViewModel {
        // Both managers come from the scope, so the view model gets whatever instances their own
        // definitions provide.
        return SettingsScannerViewModelImpl(
            settingsManager = scope.get(),
            scannerManager = scope.get()
        )
    }
}
