/*
 * Builds a ChecklistDocDtoForOnlineUnloadPreparator for Koin by resolving its nine collaborators
 * from the calling scope and passing them to the constructor in order. The object has Koin's
 * definition shape, a function of Scope and ParametersHolder, so it can stand where a definition
 * lambda would. It holds no state, and every call constructs a fresh preparator.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoForOnlineUnloadPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistRepairPreparator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocDtoForOnlineUnloadPreparatorFactory :
	Function2<Scope, ParametersHolder, ChecklistDocDtoForOnlineUnloadPreparator> {

	/**
	 * Arguments are positional, so each get must stay in the constructor's parameter order. The
	 * fourth argument is RepairDocDtoWithoutChecklistRepairPreparator, which is what sets this
	 * factory apart from the WithoutRepairChecklist factory below.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocDtoForOnlineUnloadPreparator {
		return ChecklistDocDtoForOnlineUnloadPreparator(
				scope.get<ChecklistLogDbRepository>(),
				scope.get<RepairDocDbRepository>(),
				scope.get<RepairDocFinder>(),
				scope.get<RepairDocDtoWithoutChecklistRepairPreparator>(),
				scope.get<DefectLogDbRepository>(),
				scope.get<OperateLogDbRepository>(),
				scope.get<UnsyncedChecklistPhotosByLogIdGetter>(),
				scope.get<UnsyncedDefectPhotosByLogIdGetter>(),
				scope.get<UnsyncedOperatePhotosByLogIdGetter>()
		)
	}
}
