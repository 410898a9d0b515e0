/*
 * Builds one Koin module that makes every screen's view model available for injection. Each of the
 * 42 imported view model types is registered exactly once with viewModel and keyed by its own
 * type. Construction is handed to a Definition object with a matching name, which receives the
 * resolving scope and the caller's parameters. The module only maps types to factories: nothing is
 * built until a screen asks for a view model, and the module has to be loaded into Koin before
 * that first request.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.license.LicenseWarningViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.BooksTabViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.defect.DefectBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.measure.MeasureBookViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.NodeCardViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.NodeBarcodesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails.NodeBarcodeDetailsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.UnitCardViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails.UnitBarcodeDetailsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids.UnitRfidsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.processes.ProcessesViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingsCategoryViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModel
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModel
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModel
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because module is a property of a Kotlin object, it is built once, when the object is first
 * accessed. Every later read returns that same Module instance.
 */
object ViewModelModule {

    /**
     * Each entry is bound under the interface type its definition returns, so callers must inject
     * the interface, not the Impl class.
     */
    // Each view model is a factory definition; constructor arguments are resolved from the scope
    val module: Module = module(createdAtStart = false) {
        // Inside each lambda, this is the Koin Scope doing the resolving and it is the
        // ParametersHolder passed from the injection site. Both are forwarded unchanged to the
        // Definition object. These Definition objects are used without an import, so they must
        // live in this same package. Every entry below has this shape.
        viewModel<WelcomeScreenViewModel> { WelcomeScreenViewModelDefinition.invoke(this, it) }
        // To add a view model, you need three matching pieces: its import above, a Definition
        // object in this package, and one line in this block. Entries are looked up by exact type,
        // so the order of lines has no effect on resolution.
        viewModel<OperateListViewModel> { OperateListViewModelDefinition.invoke(this, it) }
        viewModel<ChecklistDocViewModel> { ChecklistDocViewModelDefinition.invoke(this, it) }
        viewModel<EnterOperateTimeViewModel> { EnterOperateTimeViewModelDefinition.invoke(this, it) }
        viewModel<DefectListViewModel> { DefectListViewModelDefinition.invoke(this, it) }
        viewModel<RegisterDefectViewModel> { RegisterDefectViewModelDefinition.invoke(this, it) }
        viewModel<RepairListViewModel> { RepairListViewModelDefinition.invoke(this, it) }
        viewModel<RepairViewModel> { RepairViewModelDefinition.invoke(this, it) }
        viewModel<SelectMaterialsViewModel> { SelectMaterialsViewModelDefinition.invoke(this, it) }
        viewModel<ChecklistDocumentsViewModel> { ChecklistDocumentsViewModelDefinition.invoke(this, it) }
        viewModel<SelectUnitGroupViewModel> { SelectUnitGroupViewModelDefinition.invoke(this, it) }
        viewModel<SelectUnitViewModel> { SelectUnitViewModelDefinition.invoke(this, it) }
        viewModel<SelectNodeViewModel> { SelectNodeViewModelDefinition.invoke(this, it) }

        // LoadDataViewModel and the entries that follow come from separate screens under main.
        // Each has its own Definition object, even though the registration lines look identical.
        viewModel<LoadDataViewModel> { LoadDataViewModelDefinition.invoke(this, it) }

        viewModel<SignInViewModel> { SignInViewModelDefinition.invoke(this, it) }

        viewModel<LicenseViewModel> { LicenseViewModelDefinition.invoke(this, it) }

        // SplashViewModel, like WelcomeScreenViewModel at the top, is imported from outside the
        // main package but is registered in the same module as the main screens.
        viewModel<SplashViewModel> { SplashViewModelDefinition.invoke(this, it) }

        viewModel<RootMainViewModel> { RootMainViewModelDefinition.invoke(this, it) }

        viewModel<ProcessesViewModel> { ProcessesViewModelDefinition.invoke(this, it) }

        viewModel<OthersViewModel> { OthersViewModelDefinition.invoke(this, it) }

        viewModel<OperationsViewModel> { OperationsViewModelDefinition.invoke(this, it) }

        // The scanner and RFID-search view models come from subpackages of main.operations, next
        // to LicenseViewModel above.
        viewModel<ScannerViewModel> { ScannerViewModelDefinition.invoke(this, it) }

        viewModel<SearchRfidViewModel> { SearchRfidViewModelDefinition.invoke(this, it) }

        viewModel<BooksTabViewModel> { BooksTabViewModelDefinition.invoke(this, it) }

        // The three book view models resolve from books.measure, books.material and books.defect.
        // They are separate from the unit and node card view models registered further down.
        viewModel<MeasureBookViewModel> { MeasureBookViewModelDefinition.invoke(this, it) }
        viewModel<MaterialBookViewModel> { MaterialBookViewModelDefinition.invoke(this, it) }
        viewModel<DefectBookViewModel> { DefectBookViewModelDefinition.invoke(this, it) }

        // Only the category and database settings view models are here. The exchange and scanner
        // settings entries come later in the block, which is fine because order does not matter
        // for lookup.
        viewModel<SettingsCategoryViewModel> { SettingsCategoryViewModelDefinition.invoke(this, it) }
        viewModel<SettingsDbViewModel> { SettingsDbViewModelDefinition.invoke(this, it) }

        viewModel<ChooseDefectLogViewModel> { ChooseDefectLogViewModelDefinition.invoke(this, it) }

        viewModel<SettingsExchangeViewModel> { SettingsExchangeViewModelDefinition.invoke(this, it) }
        // Unit and node cards each have their own barcodes, barcode details and RFID view models.
        // The unit and node types are distinct classes from different packages, so each needs its
        // own line even where the names pair up.
        viewModel<UnitCardViewModel> { UnitCardViewModelDefinition.invoke(this, it) }
        viewModel<UnitBarcodesViewModel> { UnitBarcodesViewModelDefinition.invoke(this, it) }
        viewModel<UnitRfidsViewModel> { UnitRfidsViewModelDefinition.invoke(this, it) }
        viewModel<NodeRfidsViewModel> { NodeRfidsViewModelDefinition.invoke(this, it) }
        viewModel<UnitBarcodeDetailsViewModel> { UnitBarcodeDetailsViewModelDefinition.invoke(this, it) }
        // MediaPagerViewModel is imported from ui.presentation.mediaPager rather than from main,
        // yet it is resolved from this module like the rest.
        viewModel<MediaPagerViewModel> { MediaPagerViewModelDefinition.invoke(this, it) }
        viewModel<NodeCardViewModel> { NodeCardViewModelDefinition.invoke(this, it) }
        viewModel<NodeBarcodesViewModel> { NodeBarcodesViewModelDefinition.invoke(this, it) }
        viewModel<NodeBarcodeDetailsViewModel> { NodeBarcodeDetailsViewModelDefinition.invoke(this, it) }

        viewModel<SettingsScannerViewModel> { SettingsScannerViewModelDefinition.invoke(this, it) }

        // LicenseWarningViewModel comes from ui.presentation.license and is a different type from
        // LicenseViewModel under main.operations.license. Because lookup is by exact type,
        // injecting one never returns the other.
        viewModel<LicenseWarningViewModel> { LicenseWarningViewModelDefinition.invoke(this, it) }
    }
}
