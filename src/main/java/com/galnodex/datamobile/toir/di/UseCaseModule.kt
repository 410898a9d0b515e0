package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.app.IsAppUpdatedUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeRfidFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairMaterialValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetSystemFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitBarcodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectTypesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeBarcodesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeRfidsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairMaterialValuesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypeToChecklistsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadSystemsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributeValuesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitBarcodesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitDtoWithDataDbSaver
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

object UseCaseModule {
    /**
     * Every entry is a factory, so each injection builds a new instance and nothing is shared
     * between callers. A dependency with no definition fails only when the entry is first
     * resolved, not when this module loads.
     */
    val module: Module = module {
        // App useCases
        factory { IsAppUpdatedUseCase(get(), get()) }

        // Files load from exchange useCases
        factory { GetUnitFilesIfExistsAndLoadUseCase(get(), get()) }
        // Each get() takes its type from the constructor parameter at that position, so a lambda
        // must supply one get() per parameter.
        factory { GetUnitAttributeFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetUnitAttributeValueFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetUnitBarcodeFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetNodeRfidFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetNodeBarcodeFilesIfExistsAndLoadUseCase(get(), get()) }
        // factoryOf resolves every constructor parameter with get(), which matches the explicit
        // lambdas around it. A new parameter then needs only a definition for its type.
        factoryOf(::GetDefectTypeFilesIfExistsAndLoadUseCase)
        factory { GetRepairTypeFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetRepairMaterialValueFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetSystemFilesIfExistsAndLoadUseCase(get(), get()) }

        // Loads from files useCases
        factoryOf(::LoadUnitsFromFileUseCase)
        // All file loaders use factoryOf, so changing their constructors needs no edits here.
        factoryOf(::LoadUnitAttributesFromFileUseCase)
        factoryOf(::LoadUnitAttributeValuesFromFileUseCase)
        factoryOf(::LoadUnitBarcodesFromFileUseCase)
        factoryOf(::LoadNodeRfidsFromFileUseCase)
        factoryOf(::LoadNodeBarcodesFromFileUseCase)
        factoryOf(::LoadDefectTypesFromFileUseCase)
        factoryOf(::LoadRepairTypesFromFileUseCase)
        factoryOf(::LoadRepairTypeToChecklistsFromFileUseCase)
        factoryOf(::LoadRepairMaterialValuesFromFileUseCase)
        factoryOf(::LoadSystemsFromFileUseCase)

        //DtoWithDataDbSavers
        factoryOf(::UnitDtoWithDataDbSaver)
        // Three parameters, each resolved by its type alone. Two parameters of the same type would
        // both get the same unqualified definition.
        factory { NodeDtoWithDataDbSaver(get(), get(), get()) }
        // Adding a constructor parameter here also requires adding a get(), unlike the factoryOf
        // entries.
        factory { DefectTypeDtoWithDataDbSaver(get()) }
    }
}
