/*
 * Creates an UnloadUnitRfidsToFileUseCase for Koin from the unit RFID repository, the file
 * repository and settings, each looked up by type in the scope the factory is invoked with.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadUnitRfidsToFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnloadUnitRfidsToFileUseCaseFactory : Function2<Scope, ParametersHolder, UnloadUnitRfidsToFileUseCase> {

	/**
	 * This mirrors the node RFID factory above and swaps only the first dependency.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UnloadUnitRfidsToFileUseCase {
		return UnloadUnitRfidsToFileUseCase(
				scope.get<UnitRfidDbRepository>(), scope.get<FileRepository>(), scope.get<SettingsManager>()
		)
	}
}
