/*
 * Creates the FillDemoLicenseDataUseCase for Koin by pulling twenty-six dependencies out of the
 * calling scope. These are a DemoDataRepository, a UserDbRepository, the Android Context, and
 * twenty-three table repositories. The table repositories cover unit groups, units, and nodes with
 * their barcodes, attributes and attribute values, as well as checklists with their steps and
 * documents, defects, materials, repair types, documents, tasks and measures. Every lookup happens
 * again on each invoke, and nothing is cached in this object. The ParametersHolder is never read,
 * so the result depends only on what the scope holds.
 */
package com.galnodex.datamobile.toir.di

import android.content.Context
import com.galnodex.datamobile.toir.data.repositories.DemoDataRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Kotlin object that implements the (Scope, ParametersHolder) function type, this one shared
 * instance serves every resolution of the definition, and it holds no state of its own.
 */
internal object FillDemoLicenseDataUseCaseFactory : (Scope, ParametersHolder) -> FillDemoLicenseDataUseCase {
    /**
     * Arguments are matched to the constructor by position, three per source line, so adding or
     * removing a dependency means editing this list in the matching slot. If any of the twenty-six
     * types lacks a definition, scope.get throws and no use case is built. Context is resolved
     * just like the repositories, so the scope must provide one, as Koin's Android context setup
     * does.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FillDemoLicenseDataUseCase =
        FillDemoLicenseDataUseCase(
            scope.get<DemoDataRepository>(), scope.get<UnitGroupDbRepository>(), scope.get<UnitDbRepository>(),
            scope.get<UnitBarcodeDbRepository>(), scope.get<UnitAttributeDbRepository>(), scope.get<UnitAttributeValueDbRepository>(),
            scope.get<NodeDbRepository>(), scope.get<NodeBarcodeDbRepository>(), scope.get<NodeAttributeDbRepository>(),
            scope.get<NodeAttributeValueDbRepository>(), scope.get<ChecklistDbRepository>(), scope.get<ChecklistStepDbRepository>(),
            scope.get<ChecklistToStepDbRepository>(), scope.get<ChecklistDocDbRepository>(), scope.get<DefectLogDbRepository>(),
            scope.get<DefectTypeDbRepository>(), scope.get<MaterialDbRepository>(), scope.get<RepairMaterialValueDbRepository>(),
            scope.get<RepairTypeDbRepository>(), scope.get<RepairDocDbRepository>(), scope.get<RepairTaskDbRepository>(),
            scope.get<RepairTypeToChecklistDbRepository>(), scope.get<ClassMeasureDbRepository>(), scope.get<MeasureDbRepository>(),
            scope.get<UserDbRepository>(), scope.get<Context>()
        )
}
