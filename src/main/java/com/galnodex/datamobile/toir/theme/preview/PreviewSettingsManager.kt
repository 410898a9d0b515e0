package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.AppSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.BarcodeScannerSettingEntity
import com.galnodex.datamobile.toir.data.prefs.entities.DeveloperModeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.DeviceSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.LanguageSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.LicenseSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.MigrationSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.RemapButtonsSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.SessionSettingsEntity
import com.galnodex.datamobile.toir.data.prefs.entities.ToirSettingsEntity
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsSaver
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity
import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.CloudCustomEndpoint
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.PowerSavingMode
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.domain.enums.SoundType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Serves fixed sample settings through the plain properties. Every flow is empty and completes
 * without emitting, so a preview that collects a flow gets no value and must read the property
 * instead.
 */
class PreviewSettingsManager : SettingsManager {
    /**
     * Sample values only. The version string, the restart count of 3 and the zero timestamp are
     * placeholders, and the device UID is null.
     */
    override val app = AppSettingsEntity(
        appVersion = "123",
        isUpdated = false,
        allowDebugMode = false,
        shownLogViewer = false,
        restartCounter = 3,
        allowSaveLogFileToDownloads = false,
        powerSavingMode = PowerSavingMode.SYSTEM,
        rtspServerStarted = false,
        deviceUID = null,
        premiumKey = "",
        lastSaveSettingsOnStartSessionAt = 0,
        isDeveloperMode = false,
    )
    /**
     * Empty flow, so collectors finish at once with nothing.
     */
    override val appFlow: Flow<AppSettingsEntity> = flowOf()

    override fun app(): AppSettingsSaver = throw Exception("Not yet implemented")

    /**
     * A universal scanner vendor with all intervals, key codes and RFID power set to 0, no soft
     * scanner button, and the built-in RFID reader off.
     */
    override val device = DeviceSettingsEntity(
        barcodeScannerVendor = BarcodeScannerVendor.UNIVERSAL,
        barcodeScannerMultiCastingMode = false,
        barcodeScannerMultiCastingIntervalMs = 0,
        barcodeScannerUseScanMap = false,
        barcodeScannerDelayBetweenScannedIntervalMs = 0,
        rfidUseBuiltInReader = false,
        rfidDelayBetweenScannedIntervalMs = 0,
        softScannerButtonMode = SoftScannerButtonMode.NONE,
        hardScannerButtonKeyCode1 = 0,
        hardScannerButtonKeyCode2 = 0,
        hardScannerCursorKeys = 0,
        rfidPower = 0,
        rfidIsPowerOn = false,
    )
    override val deviceFlow: Flow<DeviceSettingsEntity> = flowOf()

    override fun device(): DeviceSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Local exchange with no import or export folders and no cloud id. Both directions use
     * WINDOWS_1251 without archives.
     */
    override val exchange = ExchangeSettingsEntity(
        exchangeType = ExchangeType.LOCAL,
        filesImportDir = null,
        filesExportDir = null,
        cloudCid = null,
        importResourceEncoding = Encoding.WINDOWS_1251,
        exportResourceEncoding = Encoding.WINDOWS_1251,
        importFromArchive = false,
        exportAsArchive = false,
    )
    override val exchangeFlow: Flow<ExchangeSettingsEntity> = flowOf()

    override fun exchange(): ExchangeSettingsSaver = throw Exception("Not yet implemented")

    /**
     * No file or cloud licence key is stored.
     */
    override val license = LicenseSettingsEntity(
        fileKey = null,
        cloudKey = null,
    )
    override val licenseFlow: Flow<LicenseSettingsEntity> = flowOf()

    override fun license(): LicenseSettingsSaver = throw Exception("Not yet implemented")

    /**
     * No stored user and no remembered menu, matching the preview session with nobody signed in.
     */
    override val session = SessionSettingsEntity(
        userJson = null,
        isRealCredentials = false,
        rememberMenuKey = null,
    )
    override val sessionFlow: Flow<SessionSettingsEntity> = flowOf()

    override fun session(): SessionSettingsSaver = throw Exception("Not yet implemented")

    /**
     * No scanner profiles, so scanner settings lists render empty.
     */
    override val barcodeScannerSettings = emptyList<BarcodeScannerSettingEntity>()
    override val barcodeScannerSettingsFlow: Flow<List<BarcodeScannerSettingEntity>> = flowOf()

    override fun barcodeScannerSettings(): BarcodeScannerSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Every remappable button is set to the same value, 1.
     */
    override val remapButtons = RemapButtonsSettingsEntity(
        droidSoftUp = 1,
        droidSoftDown = 1,
        droidSoftLeft = 1,
        droidSoftRight = 1,
        droidSoftCenter = 1,
        mcSoft1 = 1,
        mcSoft2 = 1,
        mcSoft3 = 1,
        mcSoft4 = 1,
    )
    override val remapButtonsFlow: Flow<RemapButtonsSettingsEntity> = flowOf()

    override fun remapButtons(): RemapButtonsSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Employee registration and the in-app gallery are on, with images loaded locally.
     */
    override val toir = ToirSettingsEntity(
        registerEmployees = true,
        loadImagesMode = ToirImagesLoadMode.LOCAL,
        loadImagesInAppGallery = true,
    )
    override val toirFlow: Flow<ToirSettingsEntity> = flowOf()

    override fun toir(): ToirSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Text-to-speech is off everywhere, and every sound slot uses SUCCESS_OPERATION with an empty
     * file code.
     */
    override val sound = SoundSettingsEntity(
        useTextToSpeech = false,
        successReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
        errorReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
        duplicateReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
        notifiesSuccessReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
        notifiesErrorReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
        notifiesDuplicateReading = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            fileCode = "",
            useTextToSpeech = false,
        ),
    )
    override val soundFlow: Flow<SoundSettingsEntity> = flowOf()

    override fun sound(): SoundSettingsSaver = throw Exception("Not yet implemented")

    /**
     * The custom cloud endpoint is set to DEVELOP.
     */
    override val developerMode = DeveloperModeSettingsEntity(
        cloudCustomEndpoint = CloudCustomEndpoint.DEVELOP,
    )
    override val developerModeFlow: Flow<DeveloperModeSettingsEntity> = flowOf()

    override fun developerMode(): DeveloperModeSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Built from the entity's own defaults.
     */
    override val language = LanguageSettingsEntity()
    override val languageFlow: Flow<LanguageSettingsEntity> = flowOf()

    override fun language(): LanguageSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Built from the entity's own defaults.
     */
    override val migration = MigrationSettingsEntity()
    override val migrationFlow: Flow<MigrationSettingsEntity> = flowOf()

    override fun migration(): MigrationSettingsSaver = throw Exception("Not yet implemented")
}
