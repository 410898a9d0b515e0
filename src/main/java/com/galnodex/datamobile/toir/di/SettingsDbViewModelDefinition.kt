/*
 * Creates the database settings view model for Koin from the import, export and table-clearing use
 * cases plus file storage.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseExportUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseImportUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDbViewModelDefinition : Function2<Scope, ParametersHolder, SettingsDbViewModel> {
  /**
   * The ParametersHolder is never read, so any parameters a caller passes have no effect. All four
   * dependencies come from the scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsDbViewModel =
      SettingsDbViewModelImpl(scope.get<DatabaseImportUseCase>(), scope.get<DatabaseExportUseCase>(),
      scope.get<ClearDatabaseTablesUseCase>(), scope.get<FileStorage>())
}
