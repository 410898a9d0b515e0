/*
 * Koin definition function for the scanner screen that returns a new ScannerViewModelImpl on every
 * invocation, ignoring both the scope and the parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScannerViewModelDefinition : Function2<Scope, ParametersHolder, ScannerViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScannerViewModel {
        // No dependencies are requested, so this construction cannot fail because of missing
        // registrations in the scope.
        return ScannerViewModelImpl()
    }
}
