/*
 * Assembles a RepairDocDtoWithoutChecklistRepairPreparator from the same seven kinds of
 * dependencies as the online-unload factory, except that its checklist part is a
 * ChecklistDocDtoWithoutRepairPreparator. Defect logs, repair-to-checklist links, checklist
 * documents and repair material logs come from database repositories. Unsynced repair and defect
 * photos come from getter use cases, and all of these are resolved by type from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocDtoWithoutChecklistRepairPreparatorFactory : Function2<Scope, ParametersHolder, RepairDocDtoWithoutChecklistRepairPreparator> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocDtoWithoutChecklistRepairPreparator {
        // Kotlin evaluates these named arguments in the order written. If any of them has no
        // definition, including the nested checklist preparator, Koin aborts construction of the
        // whole object.
        return RepairDocDtoWithoutChecklistRepairPreparator(
            defectLogDbRepository = scope.get<DefectLogDbRepository>(),
            repairDocToChecklistDocDbRepository = scope.get<RepairDocToChecklistDocDbRepository>(),
            checklistDocDbRepository = scope.get<ChecklistDocDbRepository>(),
            checklistDocDtoWithoutRepairPreparator = scope.get<ChecklistDocDtoWithoutRepairPreparator>(),
            repairMaterialLogDbRepository = scope.get<RepairMaterialLogDbRepository>(),
            unsyncedRepairPhotosByDocIdGetter = scope.get<UnsyncedRepairPhotosByDocIdGetter>(),
            unsyncedDefectPhotosByLogIdGetter = scope.get<UnsyncedDefectPhotosByLogIdGetter>()
        )
    }
}
