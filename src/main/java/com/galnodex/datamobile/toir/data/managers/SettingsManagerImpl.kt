/*
 * Keeps an in-memory, observable copy of twelve settings groups, each read once from its
 * repository when the object is built and then updated from that repository's change sources. Each
 * group has a MutableStateFlow holding the latest value, a plain property that reads that flow's
 * current value, and an internal on...Changed handler that writes into it. The init block
 * registers a save listener and launches a collector on the app-wide scope for every repository,
 * passing this instance to each. Writes go through the saver accessors at the end, which return
 * the repositories themselves, so reads and writes for a group meet at one repository.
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
import com.galnodex.datamobile.toir.data.providers.AppScopeProvider
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeviceSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsSaver
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsSaver
import com.galnodex.datamobile.toir.domain.entities.settings.SoundSettingsEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Construction blocks: every flow initializer below calls runBlocking, so the constructing thread
 * waits for twelve repository reads in declaration order before the init block runs. A read that
 * throws is rethrown by runBlocking and fails the constructor.
 */
class SettingsManagerImpl(
    appScopeProvider: AppScopeProvider,
    internal val appSettingsRepository: AppSettingsRepository,
    internal val deviceSettingsRepository: DeviceSettingsRepository,
    internal val exchangeSettingsRepository: ExchangeSettingsRepository,
    internal val licenseSettingsRepository: LicenseSettingsRepository,
    internal val sessionSettingsRepository: SessionSettingsRepository,
    internal val barcodeScannerSettingsRepository: BarcodeScannerSettingsRepository,
    internal val remapButtonsSettingsRepository: RemapButtonsSettingsRepository,
    internal val toirSettingsRepository: ToirSettingsRepository,
    internal val soundSettingsRepository: SoundSettingsRepository,
    internal val developerModeSettingsRepository: DeveloperModeSettingsRepository,
    internal val languageSettingsRepository: LanguageSettingsRepository,
    internal val migrationSettingsRepository: MigrationSettingsRepository,
) : SettingsManager {

    /**
     * The initial value is read synchronously so app is valid from the first access without
     * suspending; within this class, later values are written by onAppSettingsChanged.
     */
    override val appFlow: MutableStateFlow<AppSettingsEntity> = MutableStateFlow(
        runBlocking {
            appSettingsRepository.settings()
        }
    )

    /**
     * Reads the current value without suspending. It is the value from the latest handler call, or
     * the one loaded at construction if no handler has run yet.
     */
    override val app: AppSettingsEntity
        get() = appFlow.value

    /**
     * Same pattern as appFlow: a blocking first read, then updates through
     * onDeviceSettingsChanged.
     */
    override val deviceFlow: MutableStateFlow<DeviceSettingsEntity> = MutableStateFlow(
        runBlocking {
            deviceSettingsRepository.settings()
        }
    )

    /**
     * Non-suspending snapshot of deviceFlow, also used by onDeviceSettingsChanged when it emits.
     */
    override val device: DeviceSettingsEntity
        get() = deviceFlow.value

    override val exchangeFlow: MutableStateFlow<ExchangeSettingsEntity> = MutableStateFlow(
        runBlocking {
            exchangeSettingsRepository.settings()
        }
    )

    override val exchange: ExchangeSettingsEntity
        get() = exchangeFlow.value

    override val licenseFlow: MutableStateFlow<LicenseSettingsEntity> = MutableStateFlow(
        runBlocking {
            licenseSettingsRepository.settings()
        }
    )

    override val license: LicenseSettingsEntity
        get() = licenseFlow.value

    /**
     * Initialized like the groups above; each flow's read is independent, so one group's stored
     * value does not affect another's.
     */
    override val sessionFlow: MutableStateFlow<SessionSettingsEntity> = MutableStateFlow(
        runBlocking {
            sessionSettingsRepository.settings()
        }
    )

    override val session: SessionSettingsEntity
        get() = sessionFlow.value

    /**
     * The initial value is whatever the repository returns, null when nothing is stored. It is
     * kept as is and is not replaced by defaults here.
     */
    override val barcodeScannerSettingsFlow: MutableStateFlow<List<BarcodeScannerSettingEntity>?> =
        MutableStateFlow(
            runBlocking {
                barcodeScannerSettingsRepository.settings()
            }
        )

    /**
     * The getter adds no fallback, so callers must handle null here.
     */
    override val barcodeScannerSettings: List<BarcodeScannerSettingEntity>?
        get() = barcodeScannerSettingsFlow.value

    override val remapButtonsFlow: MutableStateFlow<RemapButtonsSettingsEntity> = MutableStateFlow(
        runBlocking {
            remapButtonsSettingsRepository.settings()
        }
    )

    override val remapButtons: RemapButtonsSettingsEntity
        get() = remapButtonsFlow.value

    override val toirFlow: MutableStateFlow<ToirSettingsEntity> = MutableStateFlow(
        runBlocking {
            toirSettingsRepository.settings()
        }
    )

    override val toir: ToirSettingsEntity
        get() = toirFlow.value

    override val soundFlow: MutableStateFlow<SoundSettingsEntity> = MutableStateFlow(
        runBlocking {
            soundSettingsRepository.settings()
        }
    )

    override val sound: SoundSettingsEntity
        get() = soundFlow.value

    override val developerModeFlow: MutableStateFlow<DeveloperModeSettingsEntity> = MutableStateFlow(
        runBlocking {
            developerModeSettingsRepository.settings()
        }
    )

    override val developerMode: DeveloperModeSettingsEntity
        get() = developerModeFlow.value

    override val languageFlow: MutableStateFlow<LanguageSettingsEntity> = MutableStateFlow(
        runBlocking {
            languageSettingsRepository.settings()
        }
    )

    override val language: LanguageSettingsEntity
        get() = languageFlow.value

    /**
     * Last of the twelve blocking reads; only after it returns does the init block start
     * registering listeners and collectors.
     */
    override val migrationFlow: MutableStateFlow<MigrationSettingsEntity> = MutableStateFlow(
        runBlocking {
            migrationSettingsRepository.settings()
        }
    )

    override val migration: MigrationSettingsEntity
        get() = migrationFlow.value

    /**
     * Runs after every flow above has its initial value, so a handler called from here never sees
     * an uninitialized flow.
     */
    init {
        // Each group is fed from two sources: the save callback and the repository's settingsFlow.
        // Both go through the same handler, so either one alone keeps the cache current.
        appSettingsRepository.onSaved(listener = AppSettingsListener(this@SettingsManagerImpl))
        // launch returns at once; init does not wait for the first value of any settingsFlow, and
        // the collector lives as long as appScope.
        appScopeProvider.appScope.launch {
            // collect suspends until the flow ends; if settingsFlow completes, this coroutine
            // finishes and the save listener remains the only source for this group.
            appSettingsRepository.settingsFlow().collect(AppSettingsFlowCollector(this@SettingsManagerImpl))
        }

        deviceSettingsRepository.onSaved(listener = DeviceSettingsSavedListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            deviceSettingsRepository.settingsFlow().collect(DeviceSettingsFlowCollector(this@SettingsManagerImpl))
        }

        exchangeSettingsRepository.onSaved(listener = ExchangeSettingsSavedListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            exchangeSettingsRepository.settingsFlow().collect(ExchangeSettingsFlowCollector(this@SettingsManagerImpl))
        }

        licenseSettingsRepository.onSaved(listener = LicenseSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            licenseSettingsRepository.settingsFlow().collect(LicenseSettingsCollector(this@SettingsManagerImpl))
        }

        sessionSettingsRepository.onSaved(listener = SessionSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            sessionSettingsRepository.settingsFlow().collect(SessionSettingsCollector(this@SettingsManagerImpl))
        }

        // The scanner group follows the same order: listener registered first, then the collector
        // launched, both holding this instance.
        barcodeScannerSettingsRepository.onSaved(listener = BarcodeScannerSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            barcodeScannerSettingsRepository.settingsFlow().collect(BarcodeScannerSettingsCollector(this@SettingsManagerImpl))
        }

        remapButtonsSettingsRepository.onSaved(listener = RemapButtonsSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            remapButtonsSettingsRepository.settingsFlow().collect(RemapButtonsSettingsCollector(this@SettingsManagerImpl))
        }

        toirSettingsRepository.onSaved(listener = ToirSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            toirSettingsRepository.settingsFlow().collect(ToirSettingsCollector(this@SettingsManagerImpl))
        }

        soundSettingsRepository.onSaved(listener = SoundSettingsListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            soundSettingsRepository.settingsFlow().collect(SoundSettingsCollector(this@SettingsManagerImpl))
        }

        developerModeSettingsRepository.onSaved(listener = DeveloperModeSettingsSavedListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            developerModeSettingsRepository.settingsFlow().collect(DeveloperModeSettingsFlowCollector(this@SettingsManagerImpl))
        }

        languageSettingsRepository.onSaved(listener = LanguageSettingsSavedListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            languageSettingsRepository.settingsFlow().collect(LanguageSettingsFlowCollector(this@SettingsManagerImpl))
        }

        migrationSettingsRepository.onSaved(listener = MigrationSettingsSavedListener(this@SettingsManagerImpl))
        appScopeProvider.appScope.launch {
            migrationSettingsRepository.settingsFlow().collect(MigrationSettingsFlowCollector(this@SettingsManagerImpl))
        }
    }

    /**
     * Assigning value notifies subscribers of appFlow. The emit that follows passes the same
     * object, and a StateFlow skips any value equal to its current one, so subscribers see one
     * update per distinct value.
     */
    internal suspend fun onAppSettingsChanged(value: AppSettingsEntity) {
        appFlow.value = value
        appFlow.emit(value = value)
    }

    /**
     * Example: if the save listener delivers settings D and settingsFlow then delivers an equal D,
     * the first call changes deviceFlow and notifies subscribers, the second leaves them
     * untouched.
     */
    internal suspend fun onDeviceSettingsChanged(value: DeviceSettingsEntity) {
        deviceFlow.value = value
        // device reads deviceFlow.value back, so this passes the value just stored unless another
        // call replaced it in between.
        deviceFlow.emit(value = device)
    }

    internal suspend fun onExchangeSettingsChanged(value: ExchangeSettingsEntity) {
        exchangeFlow.value = value
        exchangeFlow.emit(value = exchange)
    }

    /**
     * Same assign-then-emit order as the other handlers; the value must be set first because
     * license is read back as the emitted value.
     */
    internal suspend fun onLicenseSettingsChanged(value: LicenseSettingsEntity) {
        licenseFlow.value = value
        licenseFlow.emit(value = license)
    }

    internal suspend fun onSessionSettingsChanged(value: SessionSettingsEntity) {
        sessionFlow.value = value
        sessionFlow.emit(value = session)
    }

    /**
     * Null is accepted and stored, so a null from either source clears the cached list and
     * subscribers receive null.
     */
    internal suspend fun onBarcodeScannerSettingsChanged(value: List<BarcodeScannerSettingEntity>?) {
        barcodeScannerSettingsFlow.value = value
        barcodeScannerSettingsFlow.emit(value = barcodeScannerSettings)
    }

    /**
     * An equal RemapButtonsSettingsEntity (by equals) leaves remapButtonsFlow unchanged and
     * triggers no new emission.
     */
    internal suspend fun onRemapButtonsChanged(value: RemapButtonsSettingsEntity) {
        remapButtonsFlow.value =value
        remapButtonsFlow.emit(value = remapButtons)
    }

    internal suspend fun onToirSettingsChanged(value: ToirSettingsEntity) {
        toirFlow.value = value
        toirFlow.emit(value = toir)
    }

    /**
     * Being suspend, this handler can only be called from a coroutine, which is why the save
     * listener and the collector are given this instance rather than a plain callback.
     */
    internal suspend fun onSoundSettingsChanged(value: SoundSettingsEntity) {
        soundFlow.value = value
        soundFlow.emit(value = sound)
    }

    internal suspend fun onDeveloperModeSettingsChanged(value: DeveloperModeSettingsEntity) {
        developerModeFlow.value = value
        developerModeFlow.emit(value = developerMode)
    }

    internal suspend fun onLanguageSettingsChanged(value: LanguageSettingsEntity) {
        languageFlow.value = value
        languageFlow.emit(value = language)
    }

    /**
     * Handles the final group the same way: store the value, then emit it read back through
     * migration.
     */
    internal suspend fun onMigrationSettingsChanged(value: MigrationSettingsEntity) {
        migrationFlow.value = value
        migrationFlow.emit(value = migration)
    }

    /**
     * Returns the repository typed as its saver interface, so callers reach only the saving side.
     * This method does not update appFlow itself; the new value arrives through the listener or
     * collector registered in init.
     */
    override fun app(): AppSettingsSaver = appSettingsRepository

    /**
     * Same repository that supplies deviceFlow, so a save here feeds back into that flow through
     * its registered sources.
     */
    override fun device(): DeviceSettingsSaver = deviceSettingsRepository

    override fun exchange(): ExchangeSettingsSaver = exchangeSettingsRepository

    override fun license(): LicenseSettingsSaver = licenseSettingsRepository

    override fun session(): SessionSettingsSaver = sessionSettingsRepository

    /**
     * Saving scanner settings through this repository is how the nullable list above can change
     * from null to a list.
     */
    override fun barcodeScannerSettings(): BarcodeScannerSettingsSaver = barcodeScannerSettingsRepository

    override fun remapButtons(): RemapButtonsSettingsSaver = remapButtonsSettingsRepository

    override fun toir(): ToirSettingsSaver = toirSettingsRepository

    override fun sound(): SoundSettingsSaver = soundSettingsRepository

    /**
     * Returns the developer mode repository as its saver; as with the other accessors, no cached
     * value changes until a listener or collector calls the matching handler.
     */
    override fun developerMode(): DeveloperModeSettingsSaver = developerModeSettingsRepository

    override fun language(): LanguageSettingsSaver = languageSettingsRepository

    /**
     * Returns the migration repository as its saver, the last of the twelve accessors, each of
     * which pairs with one flow above.
     */
    override fun migration(): MigrationSettingsSaver = migrationSettingsRepository
}
