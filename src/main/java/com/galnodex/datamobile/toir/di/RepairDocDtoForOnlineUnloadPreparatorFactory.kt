/*
 * Assembles a RepairDocDtoForOnlineUnloadPreparator from seven scope lookups: defect logs,
 * repair-document-to-checklist links, checklist documents, repair material logs, a checklist DTO
 * preparator, and the two getters for unsynced repair and defect photos. It differs from
 * RepairDocDtoWithoutChecklistRepairPreparatorFactory only in the checklist preparator it takes:
 * ChecklistDocDtoWithoutRepairChecklistPreparator here, ChecklistDocDtoWithoutRepairPreparator
 * there.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoForOnlineUnloadPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocDtoForOnlineUnloadPreparatorFactory : Function2<Scope, ParametersHolder, RepairDocDtoForOnlineUnloadPreparator> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocDtoForOnlineUnloadPreparator {
        // The nested checklist preparator and both photo getters are use cases with their own
        // definitions. Resolving this object therefore also resolves their dependencies from the
        // same scope.
        return RepairDocDtoForOnlineUnloadPreparator(
            defectLogDbRepository = scope.get<DefectLogDbRepository>(),
            repairDocToChecklistDocDbRepository = scope.get<RepairDocToChecklistDocDbRepository>(),
            checklistDocDbRepository = scope.get<ChecklistDocDbRepository>(),
            checklistDocDtoWithoutRepairChecklistPreparator = scope.get<ChecklistDocDtoWithoutRepairChecklistPreparator>(),
            repairMaterialLogDbRepository = scope.get<RepairMaterialLogDbRepository>(),
            unsyncedRepairPhotosByDocIdGetter = scope.get<UnsyncedRepairPhotosByDocIdGetter>(),
            unsyncedDefectPhotosByLogIdGetter = scope.get<UnsyncedDefectPhotosByLogIdGetter>()
        )
    }
}
