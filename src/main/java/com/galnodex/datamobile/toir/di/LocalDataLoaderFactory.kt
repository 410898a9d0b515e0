/*
 * Assembles a LocalDataLoader for Koin by resolving a FileRepository and twenty-seven loaders from
 * the scope and passing them positionally to its constructor. The loaders cover users, systems,
 * class measures, defects, defect types, materials, material barcodes and measures. They also
 * cover nodes, repair documents and types, units, checklists and user groups, along with their
 * attribute, value, barcode and link types. Six of these loader types, plus
 * MaterialBarcodeFilesCheckLoader, have factories in this package that also request FileRepository
 * from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.GetUserFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistToStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetClassMeasuresFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMaterialFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMeasureFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairMaterialValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetSystemFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.MaterialBarcodeFilesCheckLoader

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Like the other factories here, the object implements (Scope, ParametersHolder) ->
 * LocalDataLoader, the same function shape as a Koin definition Scope.(ParametersHolder) -> T, and
 * holds no state of its own.
 */
object LocalDataLoaderFactory : (Scope, ParametersHolder) -> LocalDataLoader {
    /**
     * Resolution is all-or-nothing: the twenty-eight scope.get calls run left to right in listing
     * order before the constructor, so one missing definition anywhere throws and no
     * LocalDataLoader is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDataLoader {
        // Arguments carry no names, so adding, removing or reordering a LocalDataLoader
        // constructor parameter means editing this list at the same position. For example,
        // MaterialBarcodeFilesCheckLoader is the eighth argument, between the material and measure
        // loaders. The order here fixes only the order in which the scope resolves the
        // dependencies.
        return LocalDataLoader(
            scope.get<FileRepository>(),
            scope.get<GetUserFilesIfExistsAndLoadUseCase>(),
            scope.get<GetSystemFilesIfExistsAndLoadUseCase>(),
            scope.get<GetClassMeasuresFilesIfExistsAndLoadUseCase>(),
            scope.get<GetDefectFilesIfExistsAndLoadUseCase>(),
            scope.get<GetDefectTypeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetMaterialFilesIfExistsAndLoadUseCase>(),
            scope.get<MaterialBarcodeFilesCheckLoader>(),
            scope.get<GetMeasureFilesIfExistsAndLoadUseCase>(),
            scope.get<GetNodeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetNodeAttributeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetNodeAttributeValueFilesIfExistsAndLoadUseCase>(),
            scope.get<GetNodeBarcodeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetRepairDocFilesIfExistsAndLoadUseCase>(),
            scope.get<GetRepairMaterialValueFilesIfExistsAndLoadUseCase>(),
            scope.get<GetRepairTypeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUnitFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUnitAttributeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUnitAttributeValueFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUnitBarcodeFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUnitGroupFilesIfExistsAndLoadUseCase>(),
            scope.get<GetChecklistFilesIfExistsAndLoadUseCase>(),
            scope.get<GetChecklistDocFilesIfExistsAndLoadUseCase>(),
            scope.get<GetChecklistStepFilesIfExistsAndLoadUseCase>(),
            scope.get<GetChecklistToStepFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUserGroupFilesIfExistsAndLoadUseCase>(),
            scope.get<GetUserToUserGroupFilesIfExistsAndLoadUseCase>(),
        )
    }
}
