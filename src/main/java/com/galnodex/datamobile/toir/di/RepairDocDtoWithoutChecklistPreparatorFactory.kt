/*
 * Builds a RepairDocDtoWithoutChecklistPreparator from four scope lookups: the defect log
 * repository, the repair material log repository, and the getters for unsynced repair photos and
 * unsynced defect photos. Unlike the other two repair-document preparator factories, it resolves
 * no checklist repository and no checklist preparator.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocDtoWithoutChecklistPreparatorFactory : Function2<Scope, ParametersHolder, RepairDocDtoWithoutChecklistPreparator> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocDtoWithoutChecklistPreparator {
        // The parameters holder is ignored, and every dependency is resolved by type from the
        // scope.
        return RepairDocDtoWithoutChecklistPreparator(
            defectLogDbRepository = scope.get<DefectLogDbRepository>(),
            repairMaterialLogDbRepository = scope.get<RepairMaterialLogDbRepository>(),
            unsyncedRepairPhotosByDocIdGetter = scope.get<UnsyncedRepairPhotosByDocIdGetter>(),
            unsyncedDefectPhotosByLogIdGetter = scope.get<UnsyncedDefectPhotosByLogIdGetter>()
        )
    }
}
