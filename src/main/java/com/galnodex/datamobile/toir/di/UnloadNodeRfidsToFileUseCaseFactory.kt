/*
 * Creates an UnloadNodeRfidsToFileUseCase for Koin from the node RFID repository, the file
 * repository and settings, all resolved from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadNodeRfidsToFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnloadNodeRfidsToFileUseCaseFactory : Function2<Scope, ParametersHolder, UnloadNodeRfidsToFileUseCase> {

	/**
	 * Arguments go in the order repository, file access, settings; the unit RFID factory below
	 * uses the same order, with UnitRfidDbRepository in first place.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UnloadNodeRfidsToFileUseCase {
		return UnloadNodeRfidsToFileUseCase(
				scope.get<NodeRfidDbRepository>(), scope.get<FileRepository>(), scope.get<SettingsManager>()
		)
	}
}
