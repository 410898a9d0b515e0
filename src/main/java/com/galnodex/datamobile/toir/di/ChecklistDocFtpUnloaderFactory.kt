/*
 * Supplies Koin with a ChecklistDocFtpUnloader built from settings, the FTP repository and the
 * checklist document status updater, each resolved from the caller's scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocFtpUnloaderFactory :
	Function2<Scope, ParametersHolder, ChecklistDocFtpUnloader> {

	/**
	 * This differs from the local unloader factory only in passing FtpRepository where that
	 * factory passes FileRepository.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocFtpUnloader {
		return ChecklistDocFtpUnloader(
				scope.get<SettingsManager>(),
				scope.get<FtpRepository>(),
				scope.get<ChecklistDocStatusByDocIdUpdater>()
		)
	}
}
