package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.data.repositories.DemoDataRepository
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.app.ApplicationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.app.SettingsMainItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseCommonItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.base.SettingsBaseHotkeysRemapItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.developerMode.SettingsDeveloperModeItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.device.SettingsDeviceScanItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.language.SettingsLanguageItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.notification.SettingsNotificationSoundsItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.service.SettingsServiceLoggerItems
import com.galnodex.datamobile.toir.data.repositories.settings.app.toir.SettingsToirItems
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository
import org.koin.core.module.Module

/**
 * Описывает определения репозиториев модуля.
 *
 * Koin builds each single lazily on its first get and keeps that one instance for the life of the
 * container. Each factory builds a new instance on every get. Declaration order does not matter,
 * because dependencies are looked up only when a definition is first resolved.
 */

internal val RepositoryModuleDeclaration: Module.() -> Unit = {

    // SECTION: SQLite Database
    // Определяет реализацию SqlDbPragmaRepositoryImpl для SqlDbPragmaRepository
    single<SqlDbPragmaRepository>(definition = SqlDbPragmaRepositoryDefinition)

    // SECTION: Datastore preferences
    // Определяет реализацию ExchangeSettingsRepositoryImpl для ExchangeSettingsRepository
    single<ExchangeSettingsRepository>(definition = ExchangeSettingsRepositoryDefinition)
    // Определяет реализацию AppSettingsRepositoryImpl для AppSettingsRepository
    single<AppSettingsRepository>(definition = AppSettingsRepositoryDefinition)
    // Определяет реализацию DeveloperModeSettingsRepositoryImpl для DeveloperModeSettingsRepository
    single<DeveloperModeSettingsRepository>(definition = DeveloperModeSettingsRepositoryDefinition)
    // Определяет реализацию MigrationSettingsRepositoryImpl для MigrationSettingsRepository
    single<MigrationSettingsRepository>(definition = MigrationSettingsRepositoryDefinition)
    // Определяет реализацию LanguageSettingsRepositoryImpl для LanguageSettingsRepository
    single<LanguageSettingsRepository>(definition = LanguageSettingsRepositoryDefinition)

    // Определяет реализацию SessionSettingsRepositoryImpl для SessionSettingsRepository
    single<SessionSettingsRepository>(definition = SessionSettingsRepositoryDefinition)
    // Определяет реализацию LicenseSettingsRepositoryImpl для LicenseSettingsRepository
    single<LicenseSettingsRepository>(definition = LicenseSettingsRepositoryDefinition)
    // Определяет реализацию DeviceSettingsRepositoryImpl для DeviceSettingsRepository
    single<DeviceSettingsRepository> {
        // get() takes its type from the declared type of the preferenceDataStore parameter, so
        // changing that type changes what is looked up here. The lambda runs with a Scope
        // receiver, so this get is the same scope.get that the definition objects call.
        DeviceSettingsRepositoryImpl(preferenceDataStore = get())
    }
    // Определяет реализацию BarcodeScannerSettingsRepositoryImpl для BarcodeScannerSettingsRepository
    single<BarcodeScannerSettingsRepository>(definition = BarcodeScannerSettingsRepositoryDefinition)
    // Определяет реализацию RemapButtonsSettingsRepositoryImpl для RemapButtonsSettingsRepository
    single<RemapButtonsSettingsRepository>(definition = RemapButtonsSettingsRepositoryFactory)
    // Определяет реализацию ToirSettingsRepositoryImpl для ToirSettingsRepository
    single<ToirSettingsRepository>(definition = ToirSettingsRepositoryFactory)
    // Определяет реализацию SoundSettingsRepositoryImpl для SoundSettingsRepository
    single<SoundSettingsRepository>(definition = SoundSettingsRepositoryFactory)

    // SECTION: Application settings screens
    // Creating this single resolves all nine settings item groups at once. A failure in any of
    // them surfaces here.
    single<ApplicationSettingsRepository>(definition = ApplicationSettingsRepositoryDefinition)
    single<SettingsMainItems>(definition = SettingsMainItemsDefinition)
    single<SettingsBaseCommonItems>(definition = SettingsBaseCommonItemsDefinition)
    single<SettingsBaseHotkeysRemapItems>(definition = SettingsBaseHotkeysRemapItemsDefinition)
    single<SettingsDeviceScanItems>(definition = SettingsDeviceScanItemsDefinition)
    single<SettingsToirItems>(definition = SettingsToirItemsDefinition)
    single<SettingsNotificationSoundsItems>(definition = SettingsNotificationSoundsItemsDefinition)
    single<SettingsServiceLoggerItems>(definition = SettingsServiceLoggerItemsDefinition)
    single<SettingsLanguageItems>(definition = SettingsLanguageItemsFactory)
    single<SettingsDeveloperModeItems>(definition = SettingsDeveloperModeItemsFactory)

    // SECTION: Files storage management
    // Определяет реализацию FileRepositoryImpl для FileRepository
    single<FileRepository>(definition = FileRepositoryDefinition)

    // Определяет реализацию DemoDataRepositoryImpl для DemoDataRepository
    single<DemoDataRepository>(definition = DemoDataRepositoryFactory)

    // SECTION: Cloud services.
    // Yandex
    // Определяет реализацию YandexDiskRepositoryImpl для YandexDiskRepository
    factory<YandexDiskRepository>(definition = YandexDiskRepositoryDefinition)
    // Cloud
    // Определяет реализацию CloudRepositoryImpl для CloudRepository
    single<CloudRepository>(definition = CloudRepositoryDefinition)
    // FTP
    // Определяет FtpRepository
    single<FtpRepository>(definition = FtpRepositoryDefinition)

    // SECTION: Checklists ToDoc
    // Определяет реализацию ChecklistDbRepositoryImpl для ChecklistDbRepository
    single<ChecklistDbRepository>(definition = ChecklistDbRepositoryDefinition)
    // Определяет реализацию ChecklistDocDbRepositoryImpl для ChecklistDocDbRepository
    single<ChecklistDocDbRepository>(definition = ChecklistDocDbRepositoryDefinition)
    // Определяет реализацию ChecklistPhotoDbRepositoryImpl для ChecklistPhotoDbRepository
    single<ChecklistPhotoDbRepository>(definition = ChecklistPhotoDbRepositoryDefinition)
    // Определяет реализацию ChecklistToStepDbRepositoryImpl для ChecklistToStepDbRepository
    single<ChecklistToStepDbRepository>(definition = ChecklistToStepDbRepositoryDefinition)
    // Определяет реализацию ChecklistStepDbRepositoryImpl для ChecklistStepDbRepository
    single<ChecklistStepDbRepository>(definition = ChecklistStepDbRepositoryDefinition)
    // Определяет реализацию ChecklistLogDbRepositoryImpl для ChecklistLogDbRepository
    single<ChecklistLogDbRepository>(definition = ChecklistLogDbRepositoryDefinition)

    // SECTION: Service tables
    // Определяет реализацию ServiceLogDbRepositoryImpl для ServiceLogDbRepository
    single<ServiceLogDbRepository>(definition = ServiceLogDbRepositoryDefinition)
    // Определяет реализацию UserDbRepositoryImpl для UserDbRepository
    single<UserDbRepository>(definition = UserDbRepositoryDefinition)
    single<UserGroupDbRepository>(definition = UserGroupDbRepositoryDefinition)
    single<UserToUserGroupDbRepository>(definition = UserToUserGroupDbRepositoryDefinition)

    // SECTION: ToIR tables
    // Each table repository is a single bound only to its interface, over the one DmToirDatabase.
    single<ClassMeasureDbRepository> {
        // Nothing inside this lambda runs when the module loads. DmToirDatabase is resolved on the
        // first get of ClassMeasureDbRepository, so a missing database binding shows up at that
        // first request and not at startup.
        ClassMeasureDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<DefectLogDbRepository> {
        // Koin matches the type argument of single, not the runtime class, so
        // get<DefectLogDbRepositoryImpl>() finds no definition. Consumers must ask for
        // DefectLogDbRepository.
        DefectLogDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<DefectPhotoDbRepository> {
        // Every lambda in this section has the same shape, so adding a table means adding an
        // interface, an Impl that takes dmToirDatabase and one more single block like this one.
        DefectPhotoDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<DefectTypeDbRepository> {
        // The built instance is kept until the Koin container stops, so any state that
        // DefectTypeDbRepositoryImpl holds in its fields lasts across every caller that resolves
        // it.
        DefectTypeDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<MaterialDbRepository> {
        // Switching this single to factory would build a new MaterialDbRepositoryImpl on each get,
        // and each one would receive whatever DmToirDatabase the container returns for that type.
        MaterialDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<MaterialBarcodeDbRepository> {
        // The lambda's ParametersHolder argument is the implicit it and is not read, so
        // parametersOf values supplied when resolving MaterialBarcodeDbRepository are ignored.
        MaterialBarcodeDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<MeasureDbRepository> {
        // The named argument binds this call to the Impl's dmToirDatabase parameter, so renaming
        // that parameter fails compilation here instead of passing the database to another
        // argument.
        MeasureDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<NodeDbRepository> {
        // Example with two components asking for NodeDbRepository: the first get runs this lambda
        // and resolves DmToirDatabase. The second returns the stored object without calling the
        // lambda again.
        NodeDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<NodeAttributeDbRepository> {
        // If creating DmToirDatabase throws, the exception travels out of this get to whichever
        // caller requested NodeAttributeDbRepository.
        NodeAttributeDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<NodeAttributeValueDbRepository> {
        // The explicit type argument fixes the lookup key to DmToirDatabase, even if the Impl's
        // parameter is declared with a supertype.
        NodeAttributeValueDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<NodeBarcodeDbRepository> {
        NodeBarcodeDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<NodeRfidDbRepository> {
        NodeRfidDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<OperateLogDbRepository> {
        OperateLogDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<OperatePhotoDbRepository> {
        OperatePhotoDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<RepairDocDbRepository> {
        // From the next entry on, the ToIR tables use definition objects instead of inline
        // lambdas. Both forms register a single in the same way, so the choice only changes where
        // the constructor call lives.
        RepairDocDbRepositoryImpl(dmToirDatabase = get<DmToirDatabase>())
    }
    single<RepairDocToChecklistDocDbRepository>(definition = RepairDocToChecklistDocDbRepositoryDefinition)
    single<RepairLogDbRepository>(definition = RepairLogDbRepositoryDefinition)
    single<RepairMaterialLogDbRepository>(definition = RepairMaterialLogDbRepositoryDefinition)
    single<RepairMaterialValueDbRepository>(definition = RepairMaterialValueDbRepositoryDefinition)
    single<RepairPhotoDbRepository>(definition = RepairPhotoDbRepositoryDefinition)
    single<RepairTaskDbRepository>(definition = RepairTaskDbRepositoryDefinition)
    single<RepairToUserGroupDbRepository>(definition = RepairToUserGroupDbRepositoryDefinition)
    single<RepairTypeDbRepository>(definition = RepairTypeDbRepositoryDefinition)
    single<RepairTypeToChecklistDbRepository>(definition = RepairTypeToChecklistDbRepositoryDefinition)
    single<UnitDbRepository>(definition = UnitDbRepositoryDefinition)
    single<UnitAttributeDbRepository>(definition = UnitAttributeDbRepositoryDefinition)
    single<UnitAttributeValueDbRepository>(definition = UnitAttributeValueDbRepositoryDefinition)
    single<UnitBarcodeDbRepository>(definition = UnitBarcodeDbRepositoryDefinition)
    single<UnitGroupDbRepository>(definition = UnitGroupDbRepositoryDefinition)
    single<UnitRfidDbRepository>(definition = UnitRfidDbRepositoryDefinition)

}
