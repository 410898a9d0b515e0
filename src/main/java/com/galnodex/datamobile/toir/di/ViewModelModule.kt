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
import org.koin.core.module.dsl.new
import org.koin.dsl.module

/**
 * This module only takes effect once it is passed to the Koin start-up modules list; until then
 * every lookup of these view models fails.
 */
object ViewModelModule {

    // Each view model is a factory definition; constructor arguments are resolved from the scope
    val module = module {
        // Each class is registered once, with no qualifier, because callers look it up by type
        // alone; a second entry for the same class would compete for that lookup.
        viewModel<WelcomeScreenViewModel> { new(::WelcomeScreenViewModel) }
        viewModel<OperateListViewModel> { new(::OperateListViewModel) }
        viewModel<ChecklistDocViewModel> { new(::ChecklistDocViewModel) }
        viewModel<EnterOperateTimeViewModel> { new(::EnterOperateTimeViewModel) }
        viewModel<DefectListViewModel> { new(::DefectListViewModel) }
        viewModel<RegisterDefectViewModel> { new(::RegisterDefectViewModel) }
        viewModel<RepairListViewModel> { new(::RepairListViewModel) }
        viewModel<RepairViewModel> { new(::RepairViewModel) }
        viewModel<SelectMaterialsViewModel> { new(::SelectMaterialsViewModel) }
        viewModel<ChecklistDocumentsViewModel> { new(::ChecklistDocumentsViewModel) }
        viewModel<SelectUnitGroupViewModel> { new(::SelectUnitGroupViewModel) }
        viewModel<SelectUnitViewModel> { new(::SelectUnitViewModel) }
        viewModel<SelectNodeViewModel> { new(::SelectNodeViewModel) }

        viewModel<LoadDataViewModel> { new(::LoadDataViewModel) }

        viewModel<SignInViewModel> { new(::SignInViewModel) }

        viewModel<LicenseViewModel> { new(::LicenseViewModel) }

        viewModel<SplashViewModel> { new(::SplashViewModel) }

        viewModel<RootMainViewModel> { new(::RootMainViewModel) }

        viewModel<ProcessesViewModel> { new(::ProcessesViewModel) }

        viewModel<OthersViewModel> { new(::OthersViewModel) }

        viewModel<OperationsViewModel> { new(::OperationsViewModel) }

        viewModel<ScannerViewModel> { new(::ScannerViewModel) }

        viewModel<SearchRfidViewModel> { new(::SearchRfidViewModel) }

        viewModel<BooksTabViewModel> { new(::BooksTabViewModel) }

        viewModel<MeasureBookViewModel> { new(::MeasureBookViewModel) }
        viewModel<MaterialBookViewModel> { new(::MaterialBookViewModel) }
        viewModel<DefectBookViewModel> { new(::DefectBookViewModel) }

        viewModel<SettingsCategoryViewModel> { new(::SettingsCategoryViewModel) }
        viewModel<SettingsDbViewModel> { new(::SettingsDbViewModel) }

        viewModel<ChooseDefectLogViewModel> { new(::ChooseDefectLogViewModel) }

        viewModel<SettingsExchangeViewModel> { new(::SettingsExchangeViewModel) }
        // Unit and node screens register card, barcode, barcode-detail and RFID view models as
        // separate types, so each has its own dependencies and its own retained instance.
        viewModel<UnitCardViewModel> { new(::UnitCardViewModel) }
        viewModel<UnitBarcodesViewModel> { new(::UnitBarcodesViewModel) }
        viewModel<UnitRfidsViewModel> { new(::UnitRfidsViewModel) }
        viewModel<NodeRfidsViewModel> { new(::NodeRfidsViewModel) }
        viewModel<UnitBarcodeDetailsViewModel> { new(::UnitBarcodeDetailsViewModel) }
        viewModel<MediaPagerViewModel> { new(::MediaPagerViewModel) }
        viewModel<NodeCardViewModel> { new(::NodeCardViewModel) }
        viewModel<NodeBarcodesViewModel> { new(::NodeBarcodesViewModel) }
        viewModel<NodeBarcodeDetailsViewModel> { new(::NodeBarcodeDetailsViewModel) }

        viewModel<SettingsScannerViewModel> { new(::SettingsScannerViewModel) }

        viewModel<LicenseWarningViewModel> { new(::LicenseWarningViewModel) }
    }
}
