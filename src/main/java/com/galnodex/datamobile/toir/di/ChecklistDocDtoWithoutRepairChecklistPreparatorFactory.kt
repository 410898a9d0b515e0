/*
 * Builds a ChecklistDocDtoWithoutRepairChecklistPreparator from nine dependencies, each resolved
 * by type from the Koin scope the factory is invoked in. The dependency list matches the
 * online-unload preparator factory except at the fourth position, where
 * RepairDocDtoWithoutChecklistPreparator is supplied instead. No state is kept between calls, so
 * each invoke returns a new preparator.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistPreparator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocDtoWithoutRepairChecklistPreparatorFactory :
	Function2<Scope, ParametersHolder, ChecklistDocDtoWithoutRepairChecklistPreparator> {

	/**
	 * Each scope.get looks its type up in the Koin container and throws if nothing is registered
	 * for it, so a missing definition surfaces when this factory runs.
	 */
	override fun invoke(
		scope: Scope,
		parametersHolder: ParametersHolder
	): ChecklistDocDtoWithoutRepairChecklistPreparator {
		return ChecklistDocDtoWithoutRepairChecklistPreparator(
				scope.get<ChecklistLogDbRepository>(),
				scope.get<RepairDocDbRepository>(),
				scope.get<RepairDocFinder>(),
				scope.get<RepairDocDtoWithoutChecklistPreparator>(),
				scope.get<DefectLogDbRepository>(),
				scope.get<OperateLogDbRepository>(),
				scope.get<UnsyncedChecklistPhotosByLogIdGetter>(),
				scope.get<UnsyncedDefectPhotosByLogIdGetter>(),
				scope.get<UnsyncedOperatePhotosByLogIdGetter>()
		)
	}
}
