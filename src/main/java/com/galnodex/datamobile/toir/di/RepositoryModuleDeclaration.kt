package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import org.koin.core.module.Module

/**
 * Описывает определения репозиториев модуля.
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

    // SECTION: Files storage management
    // Определяет реализацию FileRepositoryImpl для FileRepository
    single<FileRepository>(definition = FileRepositoryDefinition)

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

}
