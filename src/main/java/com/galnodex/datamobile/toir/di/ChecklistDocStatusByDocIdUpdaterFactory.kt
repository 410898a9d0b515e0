/*
 * Creates a ChecklistDocStatusByDocIdUpdater for Koin and hands it the ChecklistDocDbRepository
 * resolved from the invoking scope, its only dependency. Both checklist unloader factories above
 * request the updater this factory produces.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocStatusByDocIdUpdaterFactory :
	Function2<Scope, ParametersHolder, ChecklistDocStatusByDocIdUpdater> {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocStatusByDocIdUpdater {
		return ChecklistDocStatusByDocIdUpdater(
				scope.get<ChecklistDocDbRepository>()
		)
	}
}
