/*
 * Declares one access point for the app's stored settings, split into twelve groups that each
 * follow the same three-member shape. Each group has a Flow to collect, a function returning that
 * group's saver type, and a property that yields one value each time it is read. Code that must
 * react to later changes collects the Flow, and code that needs a single value reads the property.
 * Writes go through the object the function returns.
 */
package com.galnodex.datamobile.toir.data.managers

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
import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity
import kotlinx.coroutines.flow.Flow

interface SettingsManager {

    /**
     * The app group sets the naming pattern every group repeats: a name with a Flow suffix, then a
     * function and a property sharing one name, which Kotlin tells apart by call syntax, as in
     * app() versus app.
     */
    val appFlow: Flow<AppSettingsEntity>
    fun app(): AppSettingsSaver
    val app: AppSettingsEntity

    val deviceFlow: Flow<DeviceSettingsEntity>
    fun device(): DeviceSettingsSaver
    val device: DeviceSettingsEntity

    val toirFlow: Flow<ToirSettingsEntity>
    fun toir(): ToirSettingsSaver
    val toir: ToirSettingsEntity

    /**
     * The sound group's entity type comes from the domain entities package, while every other
     * group here uses a type from prefs entities, so moving or renaming these types must treat it
     * separately.
     */
    val soundFlow: Flow<SoundSettingsEntity>
    fun sound(): SoundSettingsSaver
    val sound: SoundSettingsEntity

    /**
     * This is the only group whose Flow element and property are nullable lists rather than a
     * single entity, so collectors and readers must handle null as well as an empty list.
     */
    val barcodeScannerSettingsFlow: Flow<List<BarcodeScannerSettingEntity>?>
    fun barcodeScannerSettings(): BarcodeScannerSettingsSaver
    val barcodeScannerSettings: List<BarcodeScannerSettingEntity>?

    val languageFlow: Flow<LanguageSettingsEntity>
    fun language(): LanguageSettingsSaver
    val language: LanguageSettingsEntity

    val sessionFlow: Flow<SessionSettingsEntity>
    fun session(): SessionSettingsSaver
    val session: SessionSettingsEntity

    val licenseFlow: Flow<LicenseSettingsEntity>
    fun license(): LicenseSettingsSaver
    val license: LicenseSettingsEntity

    val migrationFlow: Flow<MigrationSettingsEntity>
    fun migration(): MigrationSettingsSaver
    val migration: MigrationSettingsEntity

    val developerModeFlow: Flow<DeveloperModeSettingsEntity>
    fun developerMode(): DeveloperModeSettingsSaver
    val developerMode: DeveloperModeSettingsEntity

    val exchangeFlow: Flow<ExchangeSettingsEntity>
    fun exchange(): ExchangeSettingsSaver
    val exchange: ExchangeSettingsEntity

    /**
     * Remap buttons is the last group. Adding a group means adding all three members, so every
     * implementation keeps the same shape for each group.
     */
    val remapButtonsFlow: Flow<RemapButtonsSettingsEntity>
    fun remapButtons(): RemapButtonsSettingsSaver
    val remapButtons: RemapButtonsSettingsEntity
}
