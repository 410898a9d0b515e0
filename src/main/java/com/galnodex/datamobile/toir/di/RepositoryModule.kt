package com.galnodex.datamobile.toir.di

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
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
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

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin builds each single lazily on its first get and keeps that one instance for the life of the
 * container. Each factory builds a new instance on every get. Declaration order does not matter,
 * because dependencies are looked up only when a definition is first resolved.
 */
val repositoryModule = module {
    /**
     * Репозиторий глобальных настроек приложения.
     */
    single<AppSettingsRepository> {
        // Each settings repository gets its own DataStore, chosen by qualifier name. If no
        // DataStore is registered under that name, resolution fails when this single is first
        // requested, not at startup. Two repositories given the same name would share one store.
        AppSettingsRepository(dataStore = get(named(DataStoreNames.APP_SETTINGS)))
    }

    /**
     * Репозиторий настроек обмена данными.
     */
    single<ExchangeSettingsRepository> {
        // The qualifier must match the name this DataStore was registered with. A type-only get()
        // would not pick a named definition.
        ExchangeSettingsRepository(dataStore = get(named(DataStoreNames.EXCHANGE_SETTINGS)))
    }

    /**
     * Репозиторий настроек устройства.
     */
    single<DeviceSettingsRepository> {
        DeviceSettingsRepository(dataStore = get(named(DataStoreNames.DEVICE_SETTINGS)))
    }

    /**
     * Репозиторий настроек лицензии.
     */
    single<LicenseSettingsRepository> {
        LicenseSettingsRepository(dataStore = get(named(DataStoreNames.LICENSE_SETTINGS)))
    }

    /**
     * Репозиторий настроек сессии.
     */
    single<SessionSettingsRepository> {
        SessionSettingsRepository(dataStore = get(named(DataStoreNames.SESSION_SETTINGS)))
    }

    /**
     * Репозиторий настроек сканера штрихкодов.
     */
    single<BarcodeScannerSettingsRepository> {
        BarcodeScannerSettingsRepository(dataStore = get(named(DataStoreNames.BARCODE_SCANNER_SETTINGS)))
    }

    /**
     * Репозиторий настроек переназначения аппаратных клавиш.
     */
    single<RemapButtonsSettingsRepository> {
        RemapButtonsSettingsRepository(dataStore = get(named(DataStoreNames.REMAP_BUTTONS_SETTINGS)))
    }

    /**
     * Репозиторий настроек ТОиР.
     */
    single<ToirSettingsRepository> {
        ToirSettingsRepository(dataStore = get(named(DataStoreNames.TOIR_SETTINGS)))
    }

    /**
     * Репозиторий настроек звуков.
     */
    single<SoundSettingsRepository> {
        SoundSettingsRepository(dataStore = get(named(DataStoreNames.SOUND_SETTINGS)))
    }

    /**
     * Репозиторий настроек режима разработчика.
     */
    single<DeveloperModeSettingsRepository> {
        DeveloperModeSettingsRepository(dataStore = get(named(DataStoreNames.DEVELOPER_MODE_SETTINGS)))
    }

    /**
     * Репозиторий настроек языков.
     */
    single<LanguageSettingsRepository> {
        LanguageSettingsRepository(dataStore = get(named(DataStoreNames.LANGUAGE_SETTINGS)))
    }
    /**
     * Репозиторий настроек миграций.
     */
    single<MigrationSettingsRepository> {
        // This repository is not passed to ApplicationSettingsRepositoryImpl. Code that needs it
        // must resolve it directly.
        MigrationSettingsRepository(dataStore = get(named(DataStoreNames.MIGRATIONS_SETTINGS)))
    }
    /**
     * Репозиторий для работы с данными в облаке.
     */
    single<CloudRepository> {
        // The dao argument is resolved by the type of the constructor parameter. A DAO of exactly
        // that type must be registered in a loaded module, or this get() fails on first use.
        CloudRepositoryImpl(dao = get())
    }
    /**
     * Репозиторий для работы с данными в файле.
     */
    single<FileRepository> {
        // The binding is only to FileRepository. A get() for the Impl class itself finds no
        // definition.
        FileRepositoryImpl(dao = get())
    }
    /**
     * Репозиторий для работы с данными в FTP.
     */
    single<FtpRepository> {
        FtpRepositoryImpl(dao = get())
    }
    /**
     * Репозиторий для работы с данными Yandex Disk.
     */
    factory<YandexDiskRepository> {
        // This is a factory, so every get() returns a new DefaultYandexDiskRepository. Any single
        // that takes it, such as ApplicationSettingsRepositoryImpl, keeps the instance it received
        // when it was created. Changing this to single would share one instance across all
        // callers.
        DefaultYandexDiskRepository(restApi = get())
    }
    /**
     * Репозиторий для PRAGMA запросов SQL DB.
     */
    single<SqlDbPragmaRepository> {
        // Only the SqlDbPragmaRepository interface is bound. Callers must ask for the interface
        // type.
        SqlDbPragmaRepositoryImpl(dao = get())
    }
    /**
     * Репозиторий для работы с таблицей [ChecklistEntity].
     */
    single<ChecklistDbRepository> {
        // The table repositories below follow one pattern. Each is a single bound only to its
        // interface, and its DAO is resolved by type from another module. If two definitions bind
        // the same interface, the later one overrides the earlier one or raises an error,
        // depending on the Koin override setting.
        ChecklistDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ChecklistDocEntity].
     */
    single<ChecklistDocDbRepository> {
        ChecklistDocDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ChecklistLogEntity].
     */
    single<ChecklistLogDbRepository> {
        ChecklistLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ChecklistPhotoEntity].
     */
    single<ChecklistPhotoDbRepository> {
        ChecklistPhotoDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ChecklistStepEntity].
     */
    single<ChecklistStepDbRepository> {
        ChecklistStepDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ChecklistToStepEntity].
     */
    single<ChecklistToStepDbRepository> {
        ChecklistToStepDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ClassMeasureEntity].
     */
    single<ClassMeasureDbRepository> {
        ClassMeasureDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [DefectLogEntity].
     */
    single<DefectLogDbRepository> {
        DefectLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [DefectPhotoEntity].
     */
    single<DefectPhotoDbRepository> {
        DefectPhotoDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [DefectTypeEntity].
     */
    single<DefectTypeDbRepository> {
        DefectTypeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [MaterialBarcodeEntity].
     */
    single<MaterialBarcodeDbRepository> {
        MaterialBarcodeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [MaterialEntity].
     */
    single<MaterialDbRepository> {
        MaterialDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [MeasureEntity].
     */
    single<MeasureDbRepository> {
        MeasureDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [NodeAttributeEntity].
     */
    single<NodeAttributeDbRepository> {
        NodeAttributeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [NodeAttributeValueEntity].
     */
    single<NodeAttributeValueDbRepository> {
        NodeAttributeValueDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [NodeBarcodeEntity].
     */
    single<NodeBarcodeDbRepository> {
        NodeBarcodeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [NodeEntity].
     */
    single<NodeDbRepository> {
        NodeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [NodeRfidEntity].
     */
    single<NodeRfidDbRepository> {
        NodeRfidDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [OperateLogEntity].
     */
    single<OperateLogDbRepository> {
        OperateLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [OperatePhotoEntity].
     */
    single<OperatePhotoDbRepository> {
        OperatePhotoDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairDocEntity].
     */
    single<RepairDocDbRepository> {
        RepairDocDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairDocToChecklistDocEntity].
     */
    single<RepairDocToChecklistDocDbRepository> {
        RepairDocToChecklistDocDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairLogEntity].
     */
    single<RepairLogDbRepository> {
        RepairLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairMaterialLogEntity].
     */
    single<RepairMaterialLogDbRepository> {
        RepairMaterialLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairMaterialValueEntity].
     */
    single<RepairMaterialValueDbRepository> {
        RepairMaterialValueDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairPhotoEntity].
     */
    single<RepairPhotoDbRepository> {
        RepairPhotoDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairTaskEntity].
     */
    single<RepairTaskDbRepository> {
        RepairTaskDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairToUserGroupEntity].
     */
    single<RepairToUserGroupDbRepository> {
        // This interface comes from the usergroup package, not from the toir package where most
        // repositories here live. Keep the import in step if it moves.
        RepairToUserGroupDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairTypeEntity].
     */
    single<RepairTypeDbRepository> {
        RepairTypeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [RepairTypeToChecklistDocEntity].
     */
    single<RepairTypeToChecklistDbRepository> {
        // The interface is RepairTypeToChecklistDbRepository. A search by the interface name will
        // not find the entity named in the comment above.
        RepairTypeToChecklistDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [ServiceLogEntity].
     */
    single<ServiceLogDbRepository> {
        // This is bound the same way as the table repositories, but its interface is in the
        // top-level repositories package.
        ServiceLogDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitAttributeEntity].
     */
    single<UnitAttributeDbRepository> {
        UnitAttributeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitAttributeValueEntity].
     */
    single<UnitAttributeValueDbRepository> {
        UnitAttributeValueDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitBarcodeEntity].
     */
    single<UnitBarcodeDbRepository> {
        UnitBarcodeDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitEntity].
     */
    single<UnitDbRepository> {
        UnitDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitGroupEntity].
     */
    single<UnitGroupDbRepository> {
        UnitGroupDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UnitRfidEntity].
     */
    single<UnitRfidDbRepository> {
        UnitRfidDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UserEntity].
     */
    single<UserDbRepository> {
        // This is bound the same way as the table repositories, but its interface is in the
        // top-level repositories package.
        UserDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UserGroupEntity].
     */
    single<UserGroupDbRepository> {
        UserGroupDbRepositoryImpl(dao = get())
    }

    /**
     * Репозиторий для работы с таблицей [UserToUserGroupEntity].
     */
    single<UserToUserGroupDbRepository> {
        UserToUserGroupDbRepositoryImpl(dao = get())
    }
    /**
     * Репозиторий для базовых настроек приложения.
     */
    single<ApplicationSettingsRepository> {
        // Creating this single resolves all eleven settings repositories and one Yandex Disk
        // repository at once. A failure in any of them, such as a missing DataStore name, surfaces
        // here. Each argument is resolved by its parameter type, so a new settings repository
        // needs both a definition above and a matching constructor parameter.
        ApplicationSettingsRepositoryImpl(
            appSettingsRepository = get(),
            exchangeSettingsRepository = get(),
            deviceSettingsRepository = get(),
            licenseSettingsRepository = get(),
            sessionSettingsRepository = get(),
            barcodeScannerSettingsRepository = get(),
            remapButtonsSettingsRepository = get(),
            toirSettingsRepository = get(),
            soundSettingsRepository = get(),
            developerModeSettingsRepository = get(),
            languageSettingsRepository = get(),
            yandexDiskRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана основных настроек приложения.
     */
    single<SettingsMainItems> {
        // All settings-item singles below share the one ApplicationSettingsRepository instance. A
        // change made through one screen's items is therefore visible through the others. Context
        // is resolved by type from whatever Context the application registered.
        SettingsMainItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана общих базовых настроек приложения.
     */
    single<SettingsBaseCommonItems> {
        // This is a single, so it and the Context it was given live as long as the Koin container.
        SettingsBaseCommonItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана переназначения аппаратных кнопок.
     */
    single<SettingsBaseHotkeysRemapItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsBaseHotkeysRemapItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек сканирования устройств.
     */
    single<SettingsDeviceScanItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsDeviceScanItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек ТОиР.
     */
    single<SettingsToirItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsToirItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек звуковых уведомлений.
     */
    single<SettingsNotificationSoundsItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsNotificationSoundsItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек журнала службы.
     */
    single<SettingsServiceLoggerItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsServiceLoggerItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек языков приложения.
     */
    single<SettingsLanguageItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsLanguageItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }

    /**
     * Обертка над [ISettingsItem] для экрана настроек режима разработчика.
     */
    single<SettingsDeveloperModeItems> {
        // Like the other settings items, this is built once and reused each time the screen asks
        // for it.
        SettingsDeveloperModeItems(
            context = get(),
            applicationSettingsRepository = get()
        )
    }
    /**
     * Репозиторий демо данных.
     */
    single<DemoDataRepository> {
        // master is resolved by the type of its constructor parameter, so exactly one unnamed
        // definition of that type must be loaded. This single is bound to the concrete
        // DemoDataRepository class.
        DemoDataRepository(
            context = get(),
            master = get()
        )
    }
}
