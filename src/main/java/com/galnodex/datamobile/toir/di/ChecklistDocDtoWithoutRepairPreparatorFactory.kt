/*
 * Builds a ChecklistDocDtoWithoutRepairPreparator from six dependencies resolved from the Koin
 * scope: the checklist, defect and operate log repositories, and one unsynced-photo getter for
 * each of those three log kinds. Unlike the other two checklist preparator factories, it requests
 * no repair-document repository, no finder and no repair preparator.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocDtoWithoutRepairPreparatorFactory :
	Function2<Scope, ParametersHolder, ChecklistDocDtoWithoutRepairPreparator> {

	/**
	 * Positional order matters here: the log repositories come first, then the photo getters in
	 * the same checklist, defect, operate order.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocDtoWithoutRepairPreparator {
		return ChecklistDocDtoWithoutRepairPreparator(
				scope.get<ChecklistLogDbRepository>(),
				scope.get<DefectLogDbRepository>(),
				scope.get<OperateLogDbRepository>(),
				scope.get<UnsyncedChecklistPhotosByLogIdGetter>(),
				scope.get<UnsyncedDefectPhotosByLogIdGetter>(),
				scope.get<UnsyncedOperatePhotosByLogIdGetter>()
		)
	}
}
