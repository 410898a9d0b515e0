/*
 * Supplies Koin with a ChecklistDocLocalUnloader built from settings, the file repository and the
 * checklist document status updater, all looked up by type in the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocLocalUnloaderFactory :
	Function2<Scope, ParametersHolder, ChecklistDocLocalUnloader> {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocLocalUnloader {
		// Each invoke creates a new unloader around whatever instances the scope holds for these
		// three types.
		return ChecklistDocLocalUnloader(
				scope.get<SettingsManager>(),
				scope.get<FileRepository>(),
				scope.get<ChecklistDocStatusByDocIdUpdater>(),
		)
	}
}
