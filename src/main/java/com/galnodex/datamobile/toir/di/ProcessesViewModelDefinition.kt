package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика [ProcessesViewModelImpl]
 */
internal val ProcessesViewModelDefinition: Scope.(ParametersHolder) -> ProcessesViewModel = {
    ProcessesViewModelImpl(
        licenseProvider = get()
    )
}
