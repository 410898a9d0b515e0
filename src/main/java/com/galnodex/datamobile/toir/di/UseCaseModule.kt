/*
 * Registers the domain use-case classes with Koin, covering sign-in, licensing, exchange-file and
 * file loading, database maintenance, photos, the ToIR records and the unloaders that send them
 * out. Every entry is a factory, so each request for a type builds a new object, and nothing here
 * is cached or shared between callers. Objects are built in three styles: inline lambdas that call
 * a constructor with positional get() calls, factoryOf with a constructor reference, and
 * definition values passed as definition = X with the bound type named explicitly. In all three
 * styles the dependencies are looked up only when an instance is requested, from whatever modules
 * Koin has loaded at that moment.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.ApplyLanguageSettingsBySharedPrefsIfNeedUseCase
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.CheckFtpConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.CheckYandexDiskConnectionUseCase
import com.galnodex.datamobile.toir.domain.usecases.DefineIfShowCameraScannerUseCase
import com.galnodex.datamobile.toir.domain.usecases.DeleteDirectoryUseCase
import com.galnodex.datamobile.toir.domain.usecases.DeviceAutoDetector
import com.galnodex.datamobile.toir.domain.usecases.DisableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.FileDeleter
import com.galnodex.datamobile.toir.domain.usecases.FillDefaultDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetBondedDevicesUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetRfidPowerDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetTicketsFromNfcNdefMessageUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetUsersUseCase
import com.galnodex.datamobile.toir.domain.usecases.GetYandexDiskTokenFromUriUseCase
import com.galnodex.datamobile.toir.domain.usecases.IsCanOpenSettingsFromSignInUseCase
import com.galnodex.datamobile.toir.domain.usecases.IsMatchPasswordWithUserUseCase
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.NetworkLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionVersionChecker
import com.galnodex.datamobile.toir.domain.usecases.OnlineLoginPerformer
import com.galnodex.datamobile.toir.domain.usecases.OnlineLogoutPerformer
import com.galnodex.datamobile.toir.domain.usecases.OutdatedServiceLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.SaveAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.ServiceLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.SetLocaleUseCase
import com.galnodex.datamobile.toir.domain.usecases.SignInPerformer
import com.galnodex.datamobile.toir.domain.usecases.SignInUserByBarcodePerformer
import com.galnodex.datamobile.toir.domain.usecases.SignedUserSaver
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsDeleter
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.UsersDeleter
import com.galnodex.datamobile.toir.domain.usecases.UsersRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppComponentsUseCase
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppUseCase
import com.galnodex.datamobile.toir.domain.usecases.app.IsAppUpdatedUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.BackupDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseExportUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseImportUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.ChangeLicenseWorkModeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateCloudCertificateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ApplyCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.BindCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CloudUserAccountDeleter
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudHeaderAttributeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.IsCanCheckCloudLicenseByLastTimestampUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveCloudLicenseToLicenseFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveLicenseDataToLicenseFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.UnbindCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.GetLicenseFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromFtpLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromYandexDiskLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.OnlineDataLoader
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeRfidFilesIfExistsAndLoadUseCase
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitRfidFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.MaterialBarcodeFilesCheckLoader
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.LoadUsersFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistDocsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistStepsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistToStepsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadClassMeasuresFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectTypesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMaterialsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMeasuresFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributeValuesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeBarcodesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeRfidsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairDocsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairMaterialValuesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypeToChecklistsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadSystemsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributeValuesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitBarcodesFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitGroupsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitRfidsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitsFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserGroupFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserToUserGroupFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.MaterialBarcodeFromFileLoader
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadPreviewsFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.OperationPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbDeleter
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.ToirOperationPhotoMigrator
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckDefectLogExistsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckNodesByUnitIdExistsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckOperateLogExistsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.ChecklistDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsByStatusFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectsWithoutChecklistDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteDefectByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteNodeBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteOperateLogByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteRepairChecklistsByRepairDocIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteUnitBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.FindUnitsAndNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.FindUnitsAndNodesByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetChecklistsByRepairTypeIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByOperationIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectTypesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetMeasuresByClassIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetOperateLogByOperationIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairLogByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairMaterialLogsByRepairLogIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTaskByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesByUnitGroupIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitGroupsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByNfcUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.IsNodeBarcodeUniqueUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitBarcodeUniqueUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialFromRepairDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialListByBarcodeFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsByStatusFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsWithoutChecklistDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareDefectDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareOperateDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareRepairDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairAllWithoutChecklistDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocListFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairLogFromDocGetter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialDetailListByRepairDocLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogSelectedQtyUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogUsedQtyUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveDefectUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveNodeBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveOperateLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveUnitBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.UpdateRepairDocStatusUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsRemoteLoader
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.DefectLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocLogsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocsByFilterListUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.OperateLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.RepairDocIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.BindRfidToNodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.DeleteNodeRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidByNodeIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.BindRfidToUnitUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.DeleteUnitRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidByUnitIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidsUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadNodeRfidsToFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadUnitRfidsToFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoForOnlineUnloadPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocDtoWithoutRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoForOnlineUnloadPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocDtoWithoutChecklistRepairPreparator
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloadStatusSetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocsWithoutChecklistUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosFtpUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosGetter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * As a Kotlin object, this holds its one property as a single instance: the module below is built
 * the first time UseCaseModule is accessed, and every later read of module returns that same
 * Module, so reading it twice hands Koin the same set of definitions rather than a rebuilt copy.
 */
object UseCaseModule {
    /**
     * The module { } block only records definitions while the property initializes; no use-case
     * constructor runs here. Constructors run each time a type is requested, and that is also when
     * a missing dependency or a throwing constructor shows up. Because every lookup waits until
     * request time, the order of entries in this block has no effect on which dependency any get()
     * receives.
     */
    val module: Module = module {
        // App useCases
        factory { IsAppUpdatedUseCase(get(), get()) }

        // Files load from exchange useCases
        factory { GetUnitFilesIfExistsAndLoadUseCase(get(), get()) }
        // In these lambdas each get() takes its type from the constructor parameter in the same
        // position, so a two-parameter constructor triggers two lookups. If a constructor gains or
        // loses a parameter, or its types stop lining up, the lambda stops compiling. If two
        // parameters share a type, swapping them still compiles, and both are filled from the same
        // binding.
        factory { GetUnitAttributeFilesIfExistsAndLoadUseCase(get(), get()) }
        // For example, when two different callers resolve
        // GetUnitAttributeValueFilesIfExistsAndLoadUseCase, this lambda runs twice, giving two
        // separate use-case objects and four dependency lookups in all. Whether those two objects
        // share their dependencies depends only on how the dependency types are bound, because
        // factory scope here applies to the use case itself, not to what it receives.
        factory { GetUnitAttributeValueFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetUnitBarcodeFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetNodeRfidFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetNodeBarcodeFilesIfExistsAndLoadUseCase(get(), get()) }
        // Unlike its neighbours, this entry uses factoryOf with a constructor reference, so Koin
        // calls the constructor with one lookup per parameter, however many there are. A change to
        // the parameter list needs no edit on this line. A parameter whose type has no binding is
        // still reported only when this use case is first requested. The binding key is the class
        // itself, the same as for the lambda entries around it.
        factoryOf(::GetDefectTypeFilesIfExistsAndLoadUseCase)
        factory { GetRepairTypeFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase(get(), get()) }
        factory { GetRepairMaterialValueFilesIfExistsAndLoadUseCase(get(), get()) }
        // Each entry in this group is keyed by its concrete class, with no qualifier and no extra
        // bound type. A request for that exact class finds it, but a request for one of its
        // supertypes or interfaces does not.
        factory { GetSystemFilesIfExistsAndLoadUseCase(get(), get()) }

        // Loads from files useCases
        factoryOf(::LoadUnitsFromFileUseCase)
        // This group uses the constructor-reference style throughout. Adding a dependency to one
        // of these loaders only needs the new parameter's type to be registered in a module Koin
        // has loaded; nothing in this file changes. Renaming or removing one of these classes
        // breaks the reference at compile time, not at run time.
        factoryOf(::LoadUnitAttributesFromFileUseCase)
        factoryOf(::LoadUnitAttributeValuesFromFileUseCase)
        factoryOf(::LoadUnitBarcodesFromFileUseCase)
        factoryOf(::LoadNodeRfidsFromFileUseCase)
        factoryOf(::LoadNodeBarcodesFromFileUseCase)
        factoryOf(::LoadDefectTypesFromFileUseCase)
        factoryOf(::LoadRepairTypesFromFileUseCase)
        factoryOf(::LoadRepairTypeToChecklistsFromFileUseCase)
        factoryOf(::LoadRepairMaterialValuesFromFileUseCase)
        // Like every loader in this group, LoadSystemsFromFileUseCase gets a fresh instance on
        // each request. Any state a loader object keeps therefore stays with that one object and
        // does not carry over into the next request.
        factoryOf(::LoadSystemsFromFileUseCase)

        //DtoWithDataDbSavers
        factoryOf(::UnitDtoWithDataDbSaver)
        // Three positional lookups: building one NodeDtoWithDataDbSaver resolves three
        // dependencies in parameter order, and each is checked against its parameter type at
        // compile time. This entry and the next use explicit lambdas rather than factoryOf, so a
        // constructor change to either saver means editing the argument list here.
        factory { NodeDtoWithDataDbSaver(get(), get(), get()) }
        // A single lookup. If its dependency type has no binding, the failure appears only when a
        // DefectTypeDtoWithDataDbSaver is requested, not when this module is loaded.
        factory { DefectTypeDtoWithDataDbSaver(get()) }

        // Common useCases
        factory<ApplyLanguageSettingsBySharedPrefsIfNeedUseCase>(definition = ApplyLanguageSettingsFactory)
        // The definition value receives the parameter holder of each request, so a caller may pass
        // values with parametersOf when it resolves BarcodeFormatter or any other entry in this
        // style. Whether a given entry reads those values is decided inside its definition value,
        // not by this registration.
        factory<BarcodeFormatter>(definition = BarcodeFormatterFactory)
        factory<CheckFtpConnectionUseCase>(definition = CheckFtpConnectionUseCaseFactory)
        // The FTP and Yandex Disk connection checks are separate types, so code that works with
        // both must request each one by its own name. The same FTP and Yandex Disk split runs
        // through the photo downloads and the unloaders further down.
        factory<CheckYandexDiskConnectionUseCase>(definition = CheckYandexDiskConnectionUseCaseFactory)
        factory<DefineIfShowCameraScannerUseCase>(definition = DefineIfShowCameraScannerUseCaseFactory)
        factory<DeleteDirectoryUseCase>(definition = DeleteDirectoryUseCaseFactory)
        factory<DeviceAutoDetector>(definition = DeviceAutoDetectorFactory)
        factory<DisableDemoLicenseDataUseCase>(definition = DisableDemoLicenseDataUseCaseFactory)
        factory<EnableDemoLicenseDataUseCase>(definition = EnableDemoLicenseDataUseCaseFactory)
        factory<FileDeleter>(definition = FileDeleterFactory)
        factory<FillDefaultDataUseCase>(definition = FillDefaultDataUseCaseFactory)
        factory<FillDemoLicenseDataUseCase>(definition = FillDemoLicenseDataUseCaseFactory)
        factory<GetBondedDevicesUseCase>(definition = GetBondedDevicesUseCaseFactory)
        factory<GetRfidPowerDataUseCase>(definition = GetRfidPowerDataUseCaseFactory)
        factory<GetTicketsFromNfcNdefMessageUseCase>(definition = GetTicketsFromNfcNdefMessageUseCaseFactory)
        factory<GetUnitsAndNodesByBarcodeUseCase>(definition = GetUnitsAndNodesByBarcodeUseCaseFactory)
        factory<GetUnitsAndNodesByNfcUseCase>(definition = GetUnitsAndNodesByNfcUseCaseFactory)
        factory<GetUsersUseCase>(definition = GetUsersUseCaseFactory)
        factory<GetYandexDiskTokenFromUriUseCase>(definition = GetYandexDiskTokenFromUriUseCaseFactory)
        factory<IsCanOpenSettingsFromSignInUseCase>(definition = IsCanOpenSettingsFromSignInUseCaseFactory)
        factory<IsMatchPasswordWithUserUseCase>(definition = IsMatchPasswordWithUserUseCaseFactory)
        factory<LastSignedUserFinder>(definition = LastSignedUserFinderFactory)
        factory<NetworkLogsDeleter>(definition = NetworkLogsDeleterFactory)
        // OnlineConnectionChecker and OnlineConnectionVersionChecker are separate bindings, as are
        // OnlineLoginPerformer and OnlineLogoutPerformer on the next lines. None of them is a
        // qualifier-marked variant of another, so each name maps to exactly one definition.
        factory<OnlineConnectionChecker>(definition = OnlineConnectionCheckerFactory)
        factory<OnlineConnectionVersionChecker>(definition = OnlineConnectionVersionCheckerFactory)
        factory<OnlineLoginPerformer>(definition = OnlineLoginPerformerFactory)
        factory<OnlineLogoutPerformer>(definition = OnlineLogoutPerformerFactory)
        // Several values in this list begin with a lowercase letter, such as
        // outdatedServiceLogsDeleterFactory here and serviceLogsDeleterFactory and
        // setLocaleUseCaseFactory just below. Koin ignores the name entirely; all that matters is
        // that the value's type matches the declared type argument.
        factory<OutdatedServiceLogsDeleter>(definition = outdatedServiceLogsDeleterFactory)
        factory<SaveAppValidateInformationUseCase>(definition = SaveAppValidateInformationUseCaseFactory)
        factory<ServiceLogsDeleter>(definition = serviceLogsDeleterFactory)
        factory<SetLocaleUseCase>(definition = setLocaleUseCaseFactory)
        // SignInPerformer, SignInUserByBarcodePerformer and SignedUserSaver are each bound on
        // their own with no qualifier. Each type has exactly one entry in this module, and a
        // request for one never returns another.
        factory<SignInPerformer>(definition = SignInPerformerFactory)
        factory<SignInUserByBarcodePerformer>(definition = SignInUserByBarcodePerformerFactory)
        factory<SignedUserSaver>(definition = SignedUserSaverFactory)
        // The deleters and remote loaders for users and user groups are four separate factories.
        // Nothing in these bindings ties one to another or fixes the order in which a caller uses
        // them.
        factory<UserGroupsDeleter>(definition = UserGroupsDeleterFactory)
        factory<UserGroupsRemoteLoader>(definition = UserGroupsRemoteLoaderFactory)
        factory<UsersDeleter>(definition = UsersDeleterFactory)
        factory<UsersRemoteLoader>(definition = UsersRemoteLoaderFactory)
        // Every entry above is a factory, including the checkers and performers. Any value that
        // has to outlive a single injection must therefore be kept by something these objects
        // depend on, because each object is rebuilt on every request.
        factory<VerifyAppValidateInformationUseCase>(definition = VerifyAppValidateInformationUseCaseFactory)

        // App useCases
        factory<InitAppComponentsUseCase>(definition = InitAppComponentsUseCaseFactory)
        // This second App group is separate from IsAppUpdatedUseCase at the top only by where it
        // sits. Headings and grouping have no effect on registration, so moving an entry between
        // groups changes nothing, provided its type is still listed only once.
        factory<InitAppUseCase>(definition = InitAppUseCaseFactory)

        // Database useCases
        factory<BackupDataUseCase>(definition = BackupDataUseCaseFactory)
        // The database operations are factories too. Two requests, such as one for an export and
        // one for an import, receive two separate objects, and nothing in this module makes their
        // use run one after the other.
        factory<ClearDatabaseTablesUseCase>(definition = ClearDatabaseTablesUseCaseFactory)
        factory<DatabaseExportUseCase>(definition = DatabaseExportUseCaseFactory)
        factory<DatabaseImportUseCase>(definition = DatabaseImportUseCaseFactory)

        // License useCases
        factory<ChangeLicenseWorkModeUseCase>(definition = ChangeLicenseWorkModeUseCaseFactory)
        // Each license type is bound without a qualifier. A second entry for any of these types in
        // a loaded module would compete with this one for the same key, so each type is listed
        // here only once.
        factory<CheckAppLicenseAccessUseCase>(definition = CheckAppLicenseAccessUseCaseFactory)
        factory<CheckLicenseStateUseCase>(definition = CheckLicenseStateUseCaseFactory)
        factory<DeviceInBlackListChecker>(definition = DeviceInBlackListCheckerFactory)
        // InitLicenseUseCase here, InitCloudLicenseUseCase in the cloud group and
        // InitLicenseFromFileUseCase in the file group are three separate keys. Requesting one
        // does not hand out the others, whatever its own definition value looks up while building
        // it.
        factory<InitLicenseUseCase>(definition = InitLicenseUseCaseFactory)

        // Cloud license useCases
        factory<ActivateCloudCertificateUseCase>(definition = ActivateCloudCertificateUseCaseFactory)
        // Each cloud license type is bound independently. When one of these use cases needs
        // another, it gets it through the lookups inside its own definition value, and those
        // nested lookups also produce fresh instances wherever the dependency is bound as a
        // factory.
        factory<ActivateTrialLicenseUseCase>(definition = ActivateTrialLicenseUseCaseFactory)
        factory<ApplyCloudLicenseUseCase>(definition = ApplyCloudLicenseUseCaseFactory)
        factory<BindCloudLicenseUseCase>(definition = BindCloudLicenseUseCaseFactory)
        factory<CheckAppLicenseAccessForOperationUseCase>(definition = CheckAppLicenseAccessForOperationUseCaseFactory)
        factory<CheckCloudLicenseUseCase>(definition = CheckCloudLicenseUseCaseFactory)
        factory<CheckCloudTokenUseCase>(definition = CheckCloudTokenUseCaseFactory)
        factory<CheckTrialLicenseUseCase>(definition = CheckTrialLicenseUseCaseFactory)
        factory<CloudUserAccountDeleter>(definition = CloudUserAccountDeleterFactory)
        factory<ForgetCloudTokenUseCase>(definition = ForgetCloudTokenUseCaseFactory)
        factory<GetCloudHeaderAttributeUseCase>(definition = GetCloudHeaderAttributeUseCaseFactory)
        factory<GetCloudLicenseUseCase>(definition = GetCloudLicenseUseCaseFactory)
        factory<GetLicenseFromDataEntityUseCase>(definition = GetLicenseFromDataEntityUseCaseFactory)
        factory<InitCloudLicenseUseCase>(definition = InitCloudLicenseUseCaseFactory)
        // Like its neighbours, IsCanCheckCloudLicenseByLastTimestampUseCase is built anew on each
        // request, so a timestamp kept inside one instance is not seen by the next one. Any
        // timestamp that must persist has to come from a dependency.
        factory<IsCanCheckCloudLicenseByLastTimestampUseCase>(definition = IsCanCheckCloudLicenseByLastTimestampUseCaseFactory)
        factory<LoginCloudByPinCodeUseCase>(definition = LoginCloudByPinCodeUseCaseFactory)
        factory<RegisterInCloudUseCase>(definition = RegisterInCloudUseCaseFactory)
        factory<ResetCloudLicenseUseCase>(definition = ResetCloudLicenseUseCaseFactory)
        factory<SaveCloudLicenseToLicenseFileUseCase>(definition = SaveCloudLicenseToLicenseFileUseCaseFactory)
        factory<SaveLicenseDataToLicenseFileUseCase>(definition = SaveLicenseDataToLicenseFileUseCaseFactory)
        factory<UnbindCloudLicenseUseCase>(definition = UnbindCloudLicenseUseCaseFactory)

        // License file useCases
        factory<GetLicenseFromFileUseCase>(definition = GetLicenseFromFileUseCaseFactory)
        factory<InitLicenseFromFileUseCase>(definition = InitLicenseFromFileUseCaseFactory)

        // Data loaders
        factory<ExchangeFilesFromFtpLoader>(definition = ExchangeFilesFromFtpLoaderFactory)
        // The FTP, Yandex Disk, local and online loaders are four separate keys. This module binds
        // no shared supertype for them, so a caller names the exact loader type it wants.
        factory<ExchangeFilesFromYandexDiskLoader>(definition = ExchangeFilesFromYandexDiskLoaderFactory)
        factory<LocalDataLoader>(definition = LocalDataLoaderFactory)
        factory<OnlineDataLoader>(definition = OnlineDataLoaderFactory)

        // Files load from exchange useCases
        factory<GetUserFilesIfExistsAndLoadUseCase>(definition = GetUserFilesIfExistsAndLoadUseCaseFactory)

        // Files load from exchange useCases (ToIR)
        factory<GetChecklistDocFilesIfExistsAndLoadUseCase>(definition = GetChecklistDocFilesIfExistsAndLoadUseCaseFactory)
        // The ToIR exchange loaders here use definition values, while the exchange loaders at the
        // start of the block use inline lambdas or factoryOf. Both styles register the same kind
        // of factory, and each type appears in only one of the two places. For example,
        // GetUnitFilesIfExistsAndLoadUseCase is only in the lambda group, and
        // GetUnitGroupFilesIfExistsAndLoadUseCase is only here.
        factory<GetChecklistFilesIfExistsAndLoadUseCase>(definition = GetChecklistFilesIfExistsAndLoadUseCaseFactory)
        factory<GetChecklistStepFilesIfExistsAndLoadUseCase>(definition = GetChecklistStepFilesIfExistsAndLoadUseCaseFactory)
        factory<GetChecklistToStepFilesIfExistsAndLoadUseCase>(definition = GetChecklistToStepFilesIfExistsAndLoadUseCaseFactory)
        factory<GetClassMeasuresFilesIfExistsAndLoadUseCase>(definition = GetClassMeasuresFilesIfExistsAndLoadUseCaseFactory)
        factory<GetDefectFilesIfExistsAndLoadUseCase>(definition = GetDefectFilesIfExistsAndLoadUseCaseFactory)
        factory<GetMaterialFilesIfExistsAndLoadUseCase>(definition = GetMaterialFilesIfExistsAndLoadUseCaseFactory)
        factory<GetMeasureFilesIfExistsAndLoadUseCase>(definition = GetMeasureFilesIfExistsAndLoadUseCaseFactory)
        factory<GetNodeAttributeFilesIfExistsAndLoadUseCase>(definition = GetNodeAttributeFilesIfExistsAndLoadUseCaseFactory)
        factory<GetNodeAttributeValueFilesIfExistsAndLoadUseCase>(definition = GetNodeAttributeValueFilesIfExistsAndLoadUseCaseFactory)
        factory<GetNodeFilesIfExistsAndLoadUseCase>(definition = GetNodeFilesIfExistsAndLoadUseCaseFactory)
        factory<GetRepairDocFilesIfExistsAndLoadUseCase>(definition = GetRepairDocFilesIfExistsAndLoadUseCaseFactory)
        factory<GetUnitGroupFilesIfExistsAndLoadUseCase>(definition = GetUnitGroupFilesIfExistsAndLoadUseCaseFactory)
        // GetUnitRfidFilesIfExistsAndLoadUseCase is bound here through a definition value, while
        // GetNodeRfidFilesIfExistsAndLoadUseCase is built inline at the start of the block. The
        // styles differ, but each gives a factory keyed by its own class.
        factory<GetUnitRfidFilesIfExistsAndLoadUseCase>(definition = GetUnitRfidFilesIfExistsAndLoadUseCaseFactory)
        factory<GetUserGroupFilesIfExistsAndLoadUseCase>(definition = GetUserGroupFilesIfExistsAndLoadUseCaseFactory)
        factory<GetUserToUserGroupFilesIfExistsAndLoadUseCase>(definition = GetUserToUserGroupFilesIfExistsAndLoadUseCaseFactory)
        // MaterialBarcodeFilesCheckLoader closes this group. Its name does not follow the
        // Get...UseCase pattern of the entries above, but it is registered the same way, keyed by
        // its own type.
        factory<MaterialBarcodeFilesCheckLoader>(definition = MaterialBarcodeFilesCheckLoaderFactory)

        // Loads from files useCases
        factory<LoadUsersFromFileUseCase>(definition = LoadUsersFromFileUseCaseFactory)

        // Loads from files useCases (ToIR)
        factory<LoadChecklistDocsFromFileUseCase>(definition = LoadChecklistDocsFromFileUseCaseFactory)
        // These ToIR file loaders sit alongside the factoryOf loaders earlier in the block, and
        // each type appears once across the two groups. For example, LoadUnitsFromFileUseCase is
        // in the earlier group, and LoadUnitGroupsFromFileUseCase is here.
        factory<LoadChecklistStepsFromFileUseCase>(definition = LoadChecklistStepsFromFileUseCaseFactory)
        factory<LoadChecklistToStepsFromFileUseCase>(definition = LoadChecklistToStepsFromFileUseCaseFactory)
        factory<LoadChecklistsFromFileUseCase>(definition = LoadChecklistsFromFileUseCaseFactory)
        factory<LoadClassMeasuresFromFileUseCase>(definition = LoadClassMeasuresFromFileUseCaseFactory)
        factory<LoadDefectsFromFileUseCase>(definition = LoadDefectsFromFileUseCaseFactory)
        factory<LoadMaterialsFromFileUseCase>(definition = LoadMaterialsFromFileUseCaseFactory)
        factory<LoadMeasuresFromFileUseCase>(definition = LoadMeasuresFromFileUseCaseFactory)
        // The node attribute-value, attribute and node loaders are registered here, while the
        // matching unit loaders use factoryOf earlier in the block. A constructor change to a unit
        // loader needs no edit in this file. For a node loader, the change is handled inside its
        // definition value, not on this line.
        factory<LoadNodeAttributeValuesFromFileUseCase>(definition = LoadNodeAttributeValuesFromFileUseCaseFactory)
        factory<LoadNodeAttributesFromFileUseCase>(definition = LoadNodeAttributesFromFileUseCaseFactory)
        factory<LoadNodesFromFileUseCase>(definition = LoadNodesFromFileUseCaseFactory)
        factory<LoadRepairDocsFromFileUseCase>(definition = LoadRepairDocsFromFileUseCaseFactory)
        factory<LoadUnitGroupsFromFileUseCase>(definition = LoadUnitGroupsFromFileUseCaseFactory)
        factory<LoadUnitRfidsFromFileUseCase>(definition = LoadUnitRfidsFromFileUseCaseFactory)
        factory<LoadUserGroupFromFileUseCase>(definition = LoadUserGroupFromFileUseCaseFactory)
        factory<LoadUserToUserGroupFromFileUseCase>(definition = LoadUserToUserGroupFromFileUseCaseFactory)
        factory<MaterialBarcodeFromFileLoader>(definition = MaterialBarcodeFromFileLoaderFactory)

        // Photos useCases
        factory<ChecklistPhotoDbDeleter>(definition = ChecklistPhotoDbDeleterFactory)
        // Checklist, defect, operate and repair photos each have a saver and a deleter, and
        // OperationPhotoDbDeleter is bound alongside them as a separate type.
        // OperatePhotoDbDeleter and OperationPhotoDbDeleter are different keys, so one is never
        // given out in place of the other, even though their names differ by one word.
        factory<ChecklistPhotoDbSaver>(definition = ChecklistPhotoDbSaverFactory)
        factory<DefectPhotoDbDeleter>(definition = DefectPhotoDbDeleterFactory)
        factory<DefectPhotoDbSaver>(definition = DefectPhotoDbSaverFactory)
        factory<DownloadImagesByIdFromFtpUseCase>(definition = DownloadImagesByIdFromFtpUseCaseFactory)
        factory<DownloadImagesByIdFromYandexDiskUseCase>(definition = DownloadImagesByIdFromYandexDiskUseCaseFactory)
        // Downloads are split by source and by kind: full images and previews, each from FTP and
        // from Yandex Disk, plus by-id image variants for both sources. GetImagesUseCase and
        // GetPreviewsUseCase are bound as their own types, and nothing in this module links them
        // to the source-specific downloaders.
        factory<DownloadImagesFromFtpUseCase>(definition = DownloadImagesFromFtpUseCaseFactory)
        factory<DownloadImagesFromYandexDiskUseCase>(definition = DownloadImagesFromYandexDiskUseCaseFactory)
        factory<DownloadPreviewsFromFtpUseCase>(definition = DownloadPreviewsFromFtpUseCaseFactory)
        factory<DownloadPreviewsFromYandexDiskUseCase>(definition = DownloadPreviewsFromYandexDiskUseCaseFactory)
        factory<GetImagesUseCase>(definition = GetImagesUseCaseFactory)
        factory<GetPreviewsUseCase>(definition = GetPreviewsUseCaseFactory)
        factory<OperatePhotoDbDeleter>(definition = OperatePhotoDbDeleterFactory)
        factory<OperatePhotoDbSaver>(definition = OperatePhotoDbSaverFactory)
        factory<OperationPhotoDbDeleter>(definition = OperationPhotoDbDeleterFactory)
        factory<PhotoCreator>(definition = PhotoCreatorFactory)
        factory<RepairPhotoDbDeleter>(definition = RepairPhotoDbDeleterFactory)
        factory<RepairPhotoDbSaver>(definition = RepairPhotoDbSaverFactory)
        factory<ToirOperationPhotoMigrator>(definition = ToirOperationPhotoMigratorFactory)

        // ToIR useCases
        factory<CheckDefectLogExistsUseCase>(definition = CheckDefectLogExistsUseCaseFactory)
        // This is the largest group, listed in alphabetical order of type name. The order has no
        // effect on Koin, but it puts a new entry next to any existing one with a similar name,
        // which makes an accidental duplicate easy to spot.
        factory<CheckNodesByUnitIdExistsUseCase>(definition = CheckNodesByUnitIdExistsUseCaseFactory)
        factory<CheckOperateLogExistsUseCase>(definition = CheckOperateLogExistsUseCaseFactory)
        factory<ChecklistDocDeleter>(definition = checklistDocDeleterFactory)
        factory<ClassMeasuresDeleter>(definition = classMeasuresDeleterFactory)
        factory<ClassMeasuresRemoteLoader>(definition = classMeasuresRemoteLoaderFactory)
        // A finder, a deleter and a remote loader for the same kind of record, such as
        // DefectLogsByStatusFinder, DefectLogsDeleter and DefectLogsRemoteLoader, are three
        // separate bindings. A request builds only the one asked for, so a caller that needs two
        // of them gets two unrelated objects.
        factory<DefectLogsByStatusFinder>(definition = DefectLogsByStatusFinderFactory)
        factory<DefectLogsDeleter>(definition = DefectLogsDeleterFactory)
        factory<DefectLogsRemoteLoader>(definition = DefectLogsRemoteLoaderFactory)
        factory<DefectTypesDeleter>(definition = defectTypesDeleterFactory)
        factory<DefectTypesRemoteLoader>(definition = defectTypesRemoteLoaderFactory)
        factory<DefectsWithoutChecklistDeleter>(definition = defectsWithoutChecklistDeleterFactory)
        factory<DeleteDefectByIdUseCase>(definition = deleteDefectByIdUseCaseFactory)
        factory<DeleteNodeBarcodeUseCase>(definition = DeleteNodeBarcodeUseCaseFactory)
        factory<DeleteOperateLogByIdUseCase>(definition = deleteOperateLogByIdUseCaseFactory)
        factory<DeleteRepairChecklistsByRepairDocIdUseCase>(definition = DeleteRepairChecklistsByRepairDocIdUseCaseFactory)
        factory<DeleteUnitBarcodeUseCase>(definition = DeleteUnitBarcodeUseCaseFactory)
        // FindUnitsAndNodesByBarcodeUseCase here and GetUnitsAndNodesByBarcodeUseCase in the
        // common group are different types with different keys. Requesting one never returns the
        // other.
        factory<FindUnitsAndNodesByBarcodeUseCase>(definition = FindUnitsAndNodesByBarcodeUseCaseFactory)
        factory<FindUnitsAndNodesByRfidUseCase>(definition = FindUnitsAndNodesByRfidUseCaseFactory)
        factory<GetChecklistsByRepairTypeIdUseCase>(definition = GetChecklistsByRepairTypeIdUseCaseFactory)
        factory<GetDefectByBarcodeUseCase>(definition = GetDefectByBarcodeUseCaseFactory)
        // This value ends in Definition rather than Factory, like
        // GetRepairLogByIdUseCaseDefinition and several others below. The suffix is only part of a
        // name: the binding is a factory because this call is factory<...> and not single.
        factory<GetDefectByOperationIdUseCase>(definition = GetDefectByOperationIdUseCaseDefinition)
        factory<GetDefectTypesUseCase>(definition = getDefectTypesUseCaseFactory)
        factory<GetMeasuresByClassIdUseCase>(definition = GetMeasuresByClassIdUseCaseFactory)
        factory<GetNodeBarcodesUseCase>(definition = GetNodeBarcodesUseCaseFactory)
        factory<GetNodeByIdUseCase>(definition = GetNodeByIdUseCaseFactory)
        factory<GetNodesByBarcodeUseCase>(definition = GetNodesByBarcodeUseCaseFactory)
        factory<GetNodesByNfcUseCase>(definition = GetNodesByNfcUseCaseFactory)
        factory<GetNodesByRfidUseCase>(definition = GetNodesByRfidUseCaseFactory)
        factory<GetNodesUseCase>(definition = GetNodesUseCaseFactory)
        factory<GetOperateLogByOperationIdUseCase>(definition = getOperateLogByOperationIdUseCaseFactory)
        factory<GetRepairLogByIdUseCase>(definition = GetRepairLogByIdUseCaseDefinition)
        factory<GetRepairMaterialLogsByRepairLogIdUseCase>(definition = GetRepairMaterialLogsByRepairLogIdUseCaseDefinition)
        factory<GetRepairTaskByIdUseCase>(definition = GetRepairTaskByIdUseCaseFactory)
        factory<GetRepairTypesByUnitGroupIdUseCase>(definition = getRepairTypesByUnitGroupIdUseCaseFactory)
        factory<GetRepairTypesUseCase>(definition = GetRepairTypesUseCaseDefinition)
        factory<GetUnitBarcodesUseCase>(definition = GetUnitBarcodesUseCaseFactory)
        factory<GetUnitByIdUseCase>(definition = GetUnitByIdUseCaseFactory)
        factory<GetUnitGroupsUseCase>(definition = GetUnitGroupsUseCaseFactory)
        factory<GetUnitsByBarcodeUseCase>(definition = GetUnitsByBarcodeUseCaseFactory)
        factory<GetUnitsByNfcUseCase>(definition = GetUnitsByNfcUseCaseFactory)
        factory<GetUnitsByRfidUseCase>(definition = GetUnitsByRfidUseCaseFactory)
        factory<GetUnitsUseCase>(definition = GetUnitsUseCaseFactory)
        // The three uniqueness checks are factories. Each check runs on a new object, so its
        // answer depends on what that object reads when it runs, and this module caches nothing
        // between requests.
        factory<IsNodeBarcodeUniqueUseCase>(definition = IsNodeBarcodeUniqueUseCaseFactory)
        factory<IsUnitBarcodeUniqueUseCase>(definition = IsUnitBarcodeUniqueUseCaseFactory)
        factory<IsUnitNodeRfidUniqueUseCase>(definition = IsUnitNodeRfidUniqueUseCaseFactory)
        factory<MaterialFromRepairDocDeleter>(definition = MaterialFromRepairDocDeleterFactory)
        factory<MaterialListByBarcodeFinder>(definition = MaterialListByBarcodeFinderFactory)
        factory<MaterialsDeleter>(definition = MaterialsDeleterFactory)
        factory<MaterialsRemoteLoader>(definition = materialsRemoteLoaderFactory)
        factory<MeasuresDeleter>(definition = MeasuresDeleterFactory)
        factory<MeasuresRemoteLoader>(definition = measuresRemoteLoaderFactory)
        factory<NodeAttributesDeleter>(definition = NodeAttributesDeleterFactory)
        factory<NodeAttributesRemoteLoader>(definition = nodeAttributesRemoteLoaderFactory)
        factory<NodesDeleter>(definition = NodesDeleterFactory)
        factory<NodesRemoteLoader>(definition = nodesRemoteLoaderFactory)
        factory<OperateLogsByStatusFinder>(definition = OperateLogsByStatusFinderDefinition)
        factory<OperateLogsWithoutChecklistDeleter>(definition = operateLogsWithoutChecklistDeleterFactory)
        // Defect, operate and repair data each have their own prepare use case, bound separately.
        // Two of the values use lowercase names and one uses a Definition suffix, and none of
        // these naming differences changes how the objects are built.
        factory<PrepareDefectDataUseCase>(definition = prepareDefectDataUseCaseFactory)
        factory<PrepareOperateDataUseCase>(definition = prepareOperateDataUseCaseFactory)
        factory<PrepareRepairDataUseCase>(definition = PrepareRepairDataUseCaseDefinition)
        factory<RepairAllWithoutChecklistDocsDeleter>(definition = RepairAllWithoutChecklistDocsDeleterFactory)
        // RepairDocDeleter, RepairDocsDeleter and RepairAllWithoutChecklistDocsDeleter differ by a
        // single letter or a phrase, yet they are three separate keys. Because all three exist, a
        // typo in a requested type compiles and silently returns a different deleter instead of
        // failing.
        factory<RepairDocDeleter>(definition = repairDocDeleterFactory)
        factory<RepairDocFinder>(definition = RepairDocFinderDefinition)
        factory<RepairDocListFinder>(definition = RepairDocListFinderFactory)
        factory<RepairDocsDeleter>(definition = RepairDocsDeleterFactory)
        factory<RepairDocsRemoteLoader>(definition = RepairDocsRemoteLoaderFactory)
        factory<RepairLogFromDocGetter>(definition = RepairLogFromDocGetterDefinition)
        factory<RepairMaterialDetailListByRepairDocLoader>(definition = RepairMaterialDetailListByRepairDocLoaderDefinition)
        // The creator, deleter, finder and two quantity updaters for repair material logs are five
        // separate bindings. A caller that both creates a log and updates its used quantity
        // resolves two independent objects.
        factory<RepairMaterialLogCreator>(definition = RepairMaterialLogCreatorFactory)
        factory<RepairMaterialLogDeleter>(definition = RepairMaterialLogDeleterFactory)
        factory<RepairMaterialLogFinder>(definition = RepairMaterialLogFinderFactory)
        factory<RepairMaterialLogSelectedQtyUpdater>(definition = RepairMaterialLogSelectedQtyUpdaterFactory)
        factory<RepairMaterialLogUsedQtyUpdater>(definition = RepairMaterialLogUsedQtyUpdaterFactory)
        factory<RepairMaterialValuesDeleter>(definition = RepairMaterialValuesDeleterFactory)
        factory<RepairMaterialValuesRemoteLoader>(definition = repairMaterialValuesRemoteLoaderFactory)
        // UnitDtoWithDataDbSaver, NodeDtoWithDataDbSaver and DefectTypeDtoWithDataDbSaver are
        // built inline at the start of the block, but this saver is bound through a definition
        // value. The result is the same kind of factory binding, keyed by its own type.
        factory<RepairTypeDtoWithDataDbSaver>(definition = RepairTypeDtoWithDataDbSaverFactory)
        factory<RepairTypesDeleter>(definition = RepairTypesDeleterDefinition)
        factory<RepairTypesRemoteLoader>(definition = repairTypesRemoteLoaderFactory)
        factory<SaveDefectUseCase>(definition = SaveDefectUseCaseDefinition)
        factory<SaveNodeBarcodeUseCase>(definition = SaveNodeBarcodeUseCaseFactory)
        factory<SaveOperateLogUseCase>(definition = SaveOperateLogUseCaseFactory)
        factory<SaveRepairDocAndLogUseCase>(definition = saveRepairDocAndLogUseCaseFactory)
        factory<SaveUnitBarcodeUseCase>(definition = SaveUnitBarcodeUseCaseFactory)
        factory<UnitAttributesDeleter>(definition = UnitAttributesDeleterFactory)
        factory<UnitAttributesRemoteLoader>(definition = unitAttributesRemoteLoaderFactory)
        factory<UnitGroupsDeleter>(definition = UnitGroupsDeleterFactory)
        factory<UnitGroupsRemoteLoader>(definition = unitGroupsRemoteLoaderFactory)
        factory<UnitsDeleter>(definition = UnitsDeleterFactory)
        factory<UnitsRemoteLoader>(definition = unitsRemoteLoaderFactory)
        // UpdateRepairDocStatusUseCase ends the ToIR group. Adding a ToIR use case means importing
        // it and adding one factory line whose type argument matches its definition value; if the
        // two do not match, compilation fails.
        factory<UpdateRepairDocStatusUseCase>(definition = UpdateRepairDocStatusUseCaseFactory)

        // Checklist useCases
        factory<ChecklistDocStatusByDocIdUpdater>(definition = ChecklistDocStatusByDocIdUpdaterFactory)
        // Checklist entries mix Factory and Definition names, such as ChecklistsDeleterDefinition
        // next to ChecklistsRemoteLoaderFactory. Both are plain definition values, and both
        // produce factories here.
        factory<ChecklistDocsDeleter>(definition = ChecklistDocsDeleterFactory)
        factory<ChecklistDocsRemoteLoader>(definition = ChecklistDocsRemoteLoaderFactory)
        factory<ChecklistStepsDeleter>(definition = ChecklistStepsDeleterFactory)
        factory<ChecklistStepsRemoteLoader>(definition = ChecklistStepsRemoteLoaderFactory)
        factory<ChecklistsDeleter>(definition = ChecklistsDeleterDefinition)
        factory<ChecklistsRemoteLoader>(definition = ChecklistsRemoteLoaderFactory)
        // DefectLogIdsInChecklistFinder, OperateLogIdsInChecklistFinder and
        // RepairDocIdsInChecklistFinder share this group but are bound separately, each under its
        // own type.
        factory<DefectLogIdsInChecklistFinder>(definition = DefectLogIdsInChecklistFinderFactory)
        factory<GetChecklistDocDataUseCase>(definition = GetChecklistDocDataUseCaseDefinition)
        factory<GetChecklistDocLogsUseCase>(definition = GetChecklistDocLogsUseCaseDefinition)
        factory<GetChecklistDocsByFilterListUseCase>(definition = GetChecklistDocsByFilterListUseCaseFactory)
        factory<InsertChecklistLogUseCase>(definition = InsertChecklistLogUseCaseDefinition)
        factory<OperateLogIdsInChecklistFinder>(definition = OperateLogIdsInChecklistFinderFactory)
        factory<RepairDocIdsInChecklistFinder>(definition = RepairDocIdsInChecklistFinderFactory)
        factory<UpdateChecklistLogUseCase>(definition = UpdateChecklistLogUseCaseDefinition)

        // Node RFID useCases
        factory<BindRfidToNodeUseCase>(definition = BindRfidToNodeUseCaseFactory)
        // The node RFID and unit RFID groups match each other, with bind, delete, get-by-id and
        // get-all for each, which makes eight distinct keys. IsUnitNodeRfidUniqueUseCase,
        // FindUnitsAndNodesByRfidUseCase and the two RFID-to-file unloaders are registered in
        // other groups of this module.
        factory<DeleteNodeRfidUseCase>(definition = DeleteNodeRfidUseCaseFactory)
        factory<GetNodeRfidByNodeIdUseCase>(definition = GetNodeRfidByNodeIdUseCaseFactory)
        factory<GetNodeRfidsUseCase>(definition = GetNodeRfidsUseCaseFactory)

        // Unit RFID useCases
        factory<BindRfidToUnitUseCase>(definition = BindRfidToUnitUseCaseFactory)
        factory<DeleteUnitRfidUseCase>(definition = DeleteUnitRfidUseCaseFactory)
        factory<GetUnitRfidByUnitIdUseCase>(definition = GetUnitRfidByUnitIdUseCaseFactory)
        factory<GetUnitRfidsUseCase>(definition = GetUnitRfidsUseCaseFactory)

        // Unloaders
        factory<UnloadBookItemPhotosToFtpUseCase>(definition = UnloadBookItemPhotosToFtpUseCaseFactory)
        // Book item photos have an FTP variant and a Yandex Disk variant, and the RFID lists are
        // unloaded to file separately for units and for nodes. Each of these is its own binding.
        factory<UnloadBookItemPhotosToYandexDiskUseCase>(definition = UnloadBookItemPhotosToYandexDiskUseCaseFactory)
        factory<UnloadNodeRfidsToFileUseCase>(definition = UnloadNodeRfidsToFileUseCaseFactory)
        factory<UnloadUnitRfidsToFileUseCase>(definition = UnloadUnitRfidsToFileUseCaseFactory)

        // Checklist unloaders
        factory<ChecklistDocDtoForOnlineUnloadPreparator>(definition = ChecklistDocDtoForOnlineUnloadPreparatorFactory)
        // The three checklist preparator types are bound by type like everything else. A caller
        // asking for ChecklistDocDtoWithoutRepairPreparator never receives
        // ChecklistDocDtoWithoutRepairChecklistPreparator, even though the two names differ by one
        // word.
        factory<ChecklistDocDtoWithoutRepairChecklistPreparator>(definition = ChecklistDocDtoWithoutRepairChecklistPreparatorFactory)
        factory<ChecklistDocDtoWithoutRepairPreparator>(definition = ChecklistDocDtoWithoutRepairPreparatorFactory)
        factory<ChecklistDocFtpUnloader>(definition = ChecklistDocFtpUnloaderFactory)
        factory<ChecklistDocLocalUnloader>(definition = ChecklistDocLocalUnloaderFactory)
        factory<ChecklistDocOnlineUnloader>(definition = ChecklistDocOnlineUnloaderFactory)
        // The checklist document unloaders and the checklist photo unloaders each come as one
        // general type plus FTP, local, online and Yandex Disk variants. Every variant is a
        // separate key, and this module binds no variant under the general type, so a request for
        // ChecklistDocUnloader is served by ChecklistDocUnloaderFactory alone.
        factory<ChecklistDocUnloader>(definition = ChecklistDocUnloaderFactory)
        factory<ChecklistDocYandexDiskUnloader>(definition = ChecklistDocYandexDiskUnloaderFactory)
        factory<ChecklistPhotosFtpUnloader>(definition = ChecklistPhotosFtpUnloaderFactory)
        factory<ChecklistPhotosLocalUnloader>(definition = ChecklistPhotosLocalUnloaderFactory)
        factory<ChecklistPhotosOnlineUnloader>(definition = ChecklistPhotosOnlineUnloaderFactory)
        factory<ChecklistPhotosUnloader>(definition = ChecklistPhotosUnloaderFactory)
        factory<ChecklistPhotosYandexDiskUnloader>(definition = ChecklistPhotosYandexDiskUnloaderFactory)
        // Unsynced checklist photos have two getters, one by log id and one without. The same pair
        // appears for defect and operate photos, and for repair photos the by-id getter is keyed
        // by document id.
        factory<UnsyncedChecklistPhotosByLogIdGetter>(definition = UnsyncedChecklistPhotosByLogIdGetterFactory)
        factory<UnsyncedChecklistPhotosGetter>(definition = UnsyncedChecklistPhotosGetterFactory)

        // Defect unloaders
        factory<DefectLogFtpUnloader>(definition = DefectLogFtpUnloaderFactory)
        // Defect unloaders use the same five-way split for logs and for photos as the checklist
        // group, with no preparators. DefectLogsWithoutChecklistUnloader is added as its own type.
        factory<DefectLogLocalUnloader>(definition = DefectLogLocalUnloaderFactory)
        factory<DefectLogOnlineUnloader>(definition = DefectLogOnlineUnloaderFactory)
        factory<DefectLogUnloader>(definition = DefectLogUnloaderFactory)
        factory<DefectLogYandexDiskUnloader>(definition = DefectLogYandexDiskUnloaderFactory)
        factory<DefectLogsWithoutChecklistUnloader>(definition = DefectLogsWithoutChecklistUnloaderFactory)
        factory<DefectPhotosFtpUnloader>(definition = DefectPhotosFtpUnloaderFactory)
        factory<DefectPhotosLocalUnloader>(definition = DefectPhotosLocalUnloaderFactory)
        factory<DefectPhotosOnlineUnloader>(definition = DefectPhotosOnlineUnloaderFactory)
        factory<DefectPhotosUnloader>(definition = DefectPhotosUnloaderFactory)
        factory<DefectPhotosYandexDiskUnloader>(definition = DefectPhotosYandexDiskUnloaderFactory)
        factory<UnsyncedDefectPhotosByLogIdGetter>(definition = UnsyncedDefectPhotosByLogIdGetterFactory)
        factory<UnsyncedDefectPhotosGetter>(definition = UnsyncedDefectPhotosGetterFactory)

        // Operate unloaders
        factory<OperateLogFtpUnloader>(definition = OperateLogFtpUnloaderFactory)
        // Operate unloaders match the defect layout entry for entry: a general log unloader with
        // four target variants, a without-checklist unloader, the same five photo unloaders and
        // the two unsynced-photo getters.
        factory<OperateLogLocalUnloader>(definition = OperateLogLocalUnloaderFactory)
        factory<OperateLogOnlineUnloader>(definition = OperateLogOnlineUnloaderFactory)
        factory<OperateLogUnloader>(definition = OperateLogUnloaderFactory)
        factory<OperateLogYandexDiskUnloader>(definition = OperateLogYandexDiskUnloaderFactory)
        factory<OperateLogsWithoutChecklistUnloader>(definition = OperateLogsWithoutChecklistUnloaderFactory)
        factory<OperatePhotosFtpUnloader>(definition = OperatePhotosFtpUnloaderFactory)
        factory<OperatePhotosLocalUnloader>(definition = OperatePhotosLocalUnloaderFactory)
        factory<OperatePhotosOnlineUnloader>(definition = OperatePhotosOnlineUnloaderFactory)
        factory<OperatePhotosUnloader>(definition = OperatePhotosUnloaderFactory)
        factory<OperatePhotosYandexDiskUnloader>(definition = OperatePhotosYandexDiskUnloaderFactory)
        factory<UnsyncedOperatePhotosByLogIdGetter>(definition = UnsyncedOperatePhotosByLogIdGetterFactory)
        factory<UnsyncedOperatePhotosGetter>(definition = UnsyncedOperatePhotosGetterFactory)

        // Repair unloaders
        factory<RepairDocDtoForOnlineUnloadPreparator>(definition = RepairDocDtoForOnlineUnloadPreparatorFactory)
        // The repair group combines both layouts: three preparators like the checklist group and a
        // without-checklist unloader like the defect and operate groups. It also has
        // RepairDocUnloadStatusSetter, which has no counterpart in the other unloader groups.
        factory<RepairDocDtoWithoutChecklistPreparator>(definition = RepairDocDtoWithoutChecklistPreparatorFactory)
        factory<RepairDocDtoWithoutChecklistRepairPreparator>(definition = RepairDocDtoWithoutChecklistRepairPreparatorFactory)
        factory<RepairDocFtpUnloader>(definition = RepairDocFtpUnloaderDefinition)
        factory<RepairDocLocalUnloader>(definition = RepairDocLocalUnloaderDefinition)
        factory<RepairDocOnlineUnloader>(definition = RepairDocOnlineUnloaderDefinition)
        factory<RepairDocUnloadStatusSetter>(definition = RepairDocUnloadStatusSetterDefinition)
        factory<RepairDocUnloader>(definition = RepairDocUnloaderDefinition)
        factory<RepairDocYandexDiskUnloader>(definition = RepairDocYandexDiskUnloaderDefinition)
        factory<RepairDocsWithoutChecklistUnloader>(definition = RepairDocsWithoutChecklistUnloaderDefinition)
        factory<RepairPhotosFtpUnloader>(definition = RepairPhotosFtpUnloaderDefinition)
        factory<RepairPhotosLocalUnloader>(definition = RepairPhotosLocalUnloaderDefinition)
        factory<RepairPhotosOnlineUnloader>(definition = RepairPhotosOnlineUnloaderDefinition)
        factory<RepairPhotosUnloader>(definition = RepairPhotosUnloaderFactory)
        factory<RepairPhotosYandexDiskUnloader>(definition = RepairPhotosYandexDiskUnloaderFactory)
        factory<UnsyncedRepairPhotosByDocIdGetter>(definition = UnsyncedRepairPhotosByDocIdGetterFactory)
        // This is the last binding. Across the whole module there are no singletons, qualifiers or
        // extra bound types, so each type above can be reached only by requesting its own name,
        // and each request builds a new instance.
        factory<UnsyncedRepairPhotosGetter>(definition = UnsyncedRepairPhotosGetterFactory)
    }
}
