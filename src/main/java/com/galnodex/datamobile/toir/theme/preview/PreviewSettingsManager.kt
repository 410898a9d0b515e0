/*
 * Supplies fixed sample settings to previews, one entity per settings group. Each group's current
 * value is a ready-built property that callers read directly. Its paired Flow is made with
 * flowOf() and no values, so it completes at once without emitting. A preview therefore sees these
 * values only through the plain properties, never by collecting a flow. Nothing here ties one
 * group to another, so changing one sample value affects only that group.
 */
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

class PreviewSettingsManager : SettingsManager {
    /**
     * Sample values only: no device id, logging off, a zero version code and no terminal name.
     */
    override val app = AppSettingsEntity(
        deviceId = null,
        isLoggerEnabled = false,
        isWriteBarcodeLog = false,
        isWriteNetworkLog = false,
        loggerKeepDataInDays = 2,
        useExchangeEmulation = false,
        powerSavingMode = PowerSavingMode.SYSTEM,
        isFirstLaunch = false,
        applicationVerifyTimestamp = null,
        terminalName = "",
        lastAppVersionCode = 0,
        isNeedShowChangelog = false,
    )
    /**
     * flowOf() with no arguments completes without emitting, so collecting appFlow never yields
     * the app entity above; code that needs the value must read app.
     */
    override val appFlow: Flow<AppSettingsEntity> = flowOf()

    override fun app(): AppSettingsSaver = throw Exception("Not yet implemented")

    /**
     * A universal scanner vendor with all intervals and positions set to 0, no soft scanner
     * button, and NFC off.
     */
    override val device = DeviceSettingsEntity(
        scannerVendor = BarcodeScannerVendor.UNIVERSAL,
        isIgnoreDoubleBarcode = false,
        ignoreDoubleOfBarcodesInterval = 0,
        isIgnoreBarcodeWithMinInterval = false,
        ignoreBarcodeMinScanInterval = 0,
        useScannerAsCursor = false,
        scannerCursorSensitivity = 0,
        softScannerButtonMode = SoftScannerButtonMode.NONE,
        softScannerButtonPosXPortrait = 0,
        softScannerButtonPosYPortrait = 0,
        softScannerButtonPosXLandscape = 0,
        softScannerButtonPosYLandscape = 0,
        isNfcEnabled = false,
    )
    /**
     * Empty like the other flows here: waiting for the first value, e.g. deviceFlow.first(),
     * throws NoSuchElementException instead of returning the device entity.
     */
    override val deviceFlow: Flow<DeviceSettingsEntity> = flowOf()

    override fun device(): DeviceSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Local exchange with no online, FTP or Yandex Disk settings. Both directions use
     * WINDOWS_1251 without a BOM.
     */
    override val exchange = ExchangeSettingsEntity(
        exchangeType = ExchangeType.LOCAL,
        onlineSettings = null,
        ftpSettings = null,
        yandexDiskSettings = null,
        loadDataEncoding = Encoding.WINDOWS_1251,
        unloadDataEncoding = Encoding.WINDOWS_1251,
        isLoadDataUseEncodingBom = false,
        isUnloadDataUseEncodingBom = false,
    )
    /**
     * A collect on exchangeFlow finishes at once having received nothing; the LOCAL exchange
     * values live only in the exchange property.
     */
    override val exchangeFlow: Flow<ExchangeSettingsEntity> = flowOf()

    override fun exchange(): ExchangeSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Built from the entity's own defaults: demo work mode and no token.
     */
    override val license = LicenseSettingsEntity()
    /**
     * Emits nothing, so licenseFlow.firstOrNull() returns null rather than the default-built
     * license entity.
     */
    override val licenseFlow: Flow<LicenseSettingsEntity> = flowOf()

    override fun license(): LicenseSettingsSaver = throw Exception("Not yet implemented")

    /**
     * No stored user, matching the preview session with nobody signed in.
     */
    override val session = SessionSettingsEntity(
        lastSignedUserId = null,
        isLastSignedUserAdmin = false,
        armVersion = null,
    )
    /**
     * Emits nothing, so a collector that reacts to session changes never runs its handler; the
     * session property is the only source of these values.
     */
    override val sessionFlow: Flow<SessionSettingsEntity> = flowOf()

    override fun session(): SessionSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Empty, so a search for a particular scanner's settings finds nothing and a loop over the
     * list does no work.
     */
    override val barcodeScannerSettings = emptyList<BarcodeScannerSettingEntity>()
    /**
     * Declared as a flow of a nullable list, but it emits neither a list nor null; like the other
     * flows, it completes empty.
     */
    override val barcodeScannerSettingsFlow: Flow<List<BarcodeScannerSettingEntity>?> = flowOf()

    override fun barcodeScannerSettings(): BarcodeScannerSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Every remappable key is set to the same value, 1.
     */
    override val remapButtons = RemapButtonsSettingsEntity(
        scanKey = 1,
        rfidKey = 1,
        enterKey = 1,
        escapeKey = 1,
        tabKey = 1,
        upArrowKey = 1,
        downArrowKey = 1,
        leftArrowKey = 1,
        rightArrowKey = 1,
    )
    /**
     * Collecting it yields no RemapButtonsSettingsEntity; the key values exist only in the
     * remapButtons property.
     */
    override val remapButtonsFlow: Flow<RemapButtonsSettingsEntity> = flowOf()

    override fun remapButtons(): RemapButtonsSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Repair materials are requested, images are loaded locally and location is off.
     */
    override val toir = ToirSettingsEntity(
        needToGetRepairMaterials = true,
        toirImagesLoadMode = ToirImagesLoadMode.LOCAL,
        isUseLocation = false,
    )
    /**
     * toirFlow completes without a value. Anything that joins it with other flows through combine
     * therefore produces nothing, since combine waits for a value from each source.
     */
    override val toirFlow: Flow<ToirSettingsEntity> = flowOf()

    override fun toir(): ToirSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Sounds are off, and every sound slot uses SUCCESS_OPERATION with an empty file name.
     */
    override val sound = SoundSettingsEntity(
        useSounds = false,
        successScan = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
        successRow = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
        successOperation = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
        newData = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
        error = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
        warningOperation = SoundItemSettingsEntity(
            type = SoundType.SUCCESS_OPERATION,
            filename = "",
            isEnabled = false,
        ),
    )
    /**
     * No sound settings ever arrive through soundFlow; the sounds-off entity reaches callers only
     * when they read sound directly.
     */
    override val soundFlow: Flow<SoundSettingsEntity> = flowOf()

    override fun sound(): SoundSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Sets only the cloud endpoint choice, to DEVELOP; any other fields of the entity keep their
     * declared defaults.
     */
    override val developerMode = DeveloperModeSettingsEntity(
        cloudCustomEndpoint = CloudCustomEndpoint.DEVELOP,
    )
    /**
     * Empty, so a preview cannot observe the DEVELOP endpoint through a flow; it is visible only
     * through developerMode.
     */
    override val developerModeFlow: Flow<DeveloperModeSettingsEntity> = flowOf()

    override fun developerMode(): DeveloperModeSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Every field takes LanguageSettingsEntity's own defaults; which language that means is
     * decided by that class, not here.
     */
    override val language = LanguageSettingsEntity()
    /**
     * Emits nothing, so no language change is ever signalled to collectors in a preview.
     */
    override val languageFlow: Flow<LanguageSettingsEntity> = flowOf()

    override fun language(): LanguageSettingsSaver = throw Exception("Not yet implemented")

    /**
     * Built from MigrationSettingsEntity's defaults alone, with no sample value set here.
     */
    override val migration = MigrationSettingsEntity()
    /**
     * The last of the empty flows: it completes immediately and carries no
     * MigrationSettingsEntity.
     */
    override val migrationFlow: Flow<MigrationSettingsEntity> = flowOf()

    override fun migration(): MigrationSettingsSaver = throw Exception("Not yet implemented")
}
