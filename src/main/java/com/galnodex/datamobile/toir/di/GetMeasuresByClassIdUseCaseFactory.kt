/*
 * Creates a GetMeasuresByClassIdUseCase for Koin from two repositories resolved in the calling
 * scope, ClassMeasureDbRepository first and then MeasureDbRepository, matching the constructor's
 * parameter order.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetMeasuresByClassIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMeasuresByClassIdUseCaseFactory : Function2<Scope, ParametersHolder, GetMeasuresByClassIdUseCase> {

	/**
	 * If either repository has no definition, scope.get throws when this runs.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMeasuresByClassIdUseCase {
		return GetMeasuresByClassIdUseCase(
				scope.get<ClassMeasureDbRepository>(), scope.get<MeasureDbRepository>()
		)
	}
}
