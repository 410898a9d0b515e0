package com.galnodex.datamobile.toir.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    /**
     * Each entry is bound under the interface type its definition returns, so callers must inject
     * the interface, not the Impl class.
     */
    val module: Module = module(createdAtStart = false) {
        viewModel { WelcomeScreenViewModelDefinition.invoke(this, it) }
        viewModel { ChecklistDocumentsViewModelDefinition.invoke(this, it) }
        viewModel { SelectUnitGroupViewModelDefinition.invoke(this, it) }
        viewModel { SelectUnitViewModelDefinition.invoke(this, it) }
        viewModel { SelectNodeViewModelDefinition.invoke(this, it) }
        viewModel { LoadDataViewModelDefinition.invoke(this, it) }
    }
}
