/*
 * Drives a settings screen for one category and reports progress and results to the UI as events.
 * Settings are loaded from the application settings repository, either by search text or by
 * category, and edited values are saved back through it. Every save shows InProcess, writes the
 * value, maps the item id to a SettingChanged event and reloads with the last filter, so the list
 * shows the new values. The logging switches and the log retention period also delete stored logs
 * and may rebuild the cloud or accounting remote service. init sets the category id that
 * unfiltered loads query.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.data.remote.cloud.service.CloudService
import com.galnodex.datamobile.toir.data.repositories.settings.app.ApplicationSettingsRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.GetBondedDevicesUseCase
import com.galnodex.datamobile.toir.domain.usecases.NetworkLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.OutdatedServiceLogsDeleter
import com.galnodex.datamobile.toir.domain.usecases.ServiceLogsDeleter
import com.galnodex.datamobile.toir.extensions.orZero
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

class SettingsCategoryViewModelImpl(
    private val applicationSettingsRepository: ApplicationSettingsRepository,
    private val settingsManager: SettingsManager,
    private val fileStorage: FileStorage,

    private val getBondedDevicesUseCase: GetBondedDevicesUseCase,
    private val buildInfoProvider: BuildInfoProvider,
    private val licenseProvider: LicenseProvider,
    private val accountingExchangeProvider: AccountingExchangeProvider,
    private val cloudService: CloudService,

    private val networkLogsDeleter: NetworkLogsDeleter,
    private val serviceLogsDeleter: ServiceLogsDeleter,
    private val outdatedServiceLogsDeleter: OutdatedServiceLogsDeleter
) : SettingsCategoryViewModel() {
    override var categoryId: String? = null
    override var categoryName: String? = null
    override var filter: String? = null
    /**
     * Holds the most recent load, so a newer loadSettings call can cancel it before its result is
     * sent.
     */
    private var loadJob: Job? = null
    override var items: List<SettingsItem> = emptyList()
    /**
     * A dedicated single thread, so load blocks run one at a time on it rather than in parallel.
     */
    private val loadSettingsDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()


    /**
     * Only stores the values and starts no load; loadSettings must be called afterwards.
     */
    override fun init(categoryId: String?, categoryName: String?) {
        this.categoryId = categoryId
        this.categoryName = categoryName
    }

    /**
     * A non-empty searchValue searches all settings through getByMatch, while null or an empty
     * value lists the current category. The filter is stored so reloadSettings repeats the same
     * query. For example, after loadSettings("port") any save reloads with "port" again.
     */
    override fun loadSettings(searchValue: String?) {
        launchOnMain {
            sendEvent(Event.LoadSettings.InProcess)
        }
        this.filter = searchValue
        // A failed cancel is only printed, and the new load still starts.
        if (loadJob != null) {
            kotlin.runCatching { loadJob?.cancel() }
                .onFailure { it.printStackTrace() }
        }

        loadJob = launchOnIo(loadSettingsDispatcher) {
            // items is assigned on the loader thread before Finished is sent on main, so the event
            // and the field hold the same list.
            items = if (!searchValue.isNullOrEmpty())
                applicationSettingsRepository.getByMatch(searchValue)
            else
                applicationSettingsRepository.get(categoryId.orEmpty())

            withMain {
                sendEvent(Event.LoadSettings.Finished(items))
            }
        }
    }

    override fun loadRfidBluetoothDevices() {
        launchOnMain {
            // The bonded-device query runs on IO and its result is handled on main. Left sends
            // Failed with the error, an empty list sends Finished.Empty, and any other list sends
            // Success with the saved RFID device name, so the UI can mark the current device.
            when (val result = withIo { getBondedDevicesUseCase.run(GetBondedDevicesUseCase.Params()) }) {
                is Either.Left -> sendEvent(Event.RfidDevices.Failed(result.a))
                is Either.Right -> {
                    if (result.b.isEmpty())
                        sendEvent(Event.RfidDevices.Finished.Empty)
                    else {
                        sendEvent(
                            Event.RfidDevices.Finished.Success(
                                result.b,
                                settingsManager.device.rfidDeviceBtName
                            )
                        )
                    }
                }
            }
        }
    }

    override fun loadSounds() {
        launchOnMain {
            sendEvent(Event.Sounds.InProcess)
        }
        // Runs on the default IO path rather than the load dispatcher, so loadSettings never
        // cancels it.
        launchOnIo {
            // Keeps only base names, so a file named beep.wav is listed as beep.
            val sounds = fileStorage.getSoundList().map { it.nameWithoutExtension }
            launchOnMain {
                sendEvent(Event.Sounds.Loaded(sounds))
            }
        }
    }

    /**
     * Repeats the last query, search text or category, so edits do not reset an active search.
     */
    override fun reloadSettings() = loadSettings(filter)

    // TODO Вынести в UseCase
    override fun setIsLoggerEnabledSetting(value: Boolean) {
        // Turning the logger off also forces network logging off and deletes both service and
        // network logs. Turning it on only saves the flag. The reload runs after withIo returns,
        // so it sees the writes.
        launchOnMain {
            sendEvent(Event.LoadSettings.InProcess)
            withIo {
                settingsManager.app().saveIsLoggerEnabled(value)
                if (!value) {
                    settingsManager.app().saveIsWriteNetworkLog(false)
                    serviceLogsDeleter.run()
                    networkLogsDeleter.run()
                }
            }
            reloadSettings()
        }
    }

    // TODO Вынести в UseCase
    override fun setIsWriteNetworkLogSetting(value: Boolean) {
        launchOnMain {
            sendEvent(Event.LoadSettings.InProcess)
            withIo {
                settingsManager.app().saveIsWriteNetworkLog(value)

                // The cloud service is rebuilt only when logging is being enabled and both
                // developer mode and cloud logging are on.
                if (value && buildInfoProvider.isDeveloperModeEnabled() && buildInfoProvider.isUseCloudLogging())
                    cloudService.rebuild()

                // The accounting service is rebuilt for both on and off whenever online exchange
                // is allowed and selected. The flag is saved first, because the rebuild reads
                // isWriteNetworkLog from the settings manager.
                if (licenseProvider.isAllowOnline() &&
                    settingsManager.exchange.exchangeType == ExchangeType.ONLINE
                )
                    rebuildAccountingRemoteService()

                // Disabling deletes network logs only; service logs are kept.
                if (!value)
                    networkLogsDeleter.run()
            }
            reloadSettings()
        }
    }


    // TODO Добавить Listener и вынести в UseCase 
    private fun rebuildAccountingRemoteService() {
        // Does nothing when no online settings exist.
        settingsManager.exchange.onlineSettings?.let {
            val settings = AccountingServiceSettings.buildWith(
                it,
                settingsManager.app.isWriteNetworkLog,
                settingsManager.app.useExchangeEmulation
            )
            accountingExchangeProvider.setup(settings)
        }
    }

    // TODO Вынести в UseCase
    override fun setLoggerKeepDataInDaysSetting(value: Int?) {
        launchOnMain {
            sendEvent(Event.LoadSettings.InProcess)
            withIo {
                // Outdated logs are pruned only when the period shrinks. With lastValue 30 and
                // currentValue 7, logs are pruned with 7. With currentValue 60, nothing is
                // deleted.
                val lastValue = settingsManager.app.loggerKeepDataInDays
                val currentValue = value.orZero()
                settingsManager.app().saveLoggerKeepDataInDays(currentValue)
                if (currentValue < lastValue) outdatedServiceLogsDeleter.run(currentValue)
            }
            reloadSettings()
        }
    }

    /**
     * Every save overload follows the same order: save, notify, then reload, so the reloaded list
     * reads the stored value.
     */
    override fun <T> saveFromList(item: SettingsItem.Detail.ListItem<T>, value: T, selectedPosition: Int?) {
        launchOnMain {
            applicationSettingsRepository.save(item, value, selectedPosition)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    /**
     * Null values or indexes are passed to the repository unchanged.
     */
    override fun <T> saveFromMultiList(item: SettingsItem.Detail.MultiSelectListItem<T>, values: List<T>?, selectedIndexes: List<Int>?) {
        launchOnMain {
            applicationSettingsRepository.save(item, values, selectedIndexes)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    override fun save(item: SettingsItem.Detail.IntItem, value: Int?) {
        launchOnMain {
            applicationSettingsRepository.save(item, value)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    override fun save(item: SettingsItem.Detail.FloatItem, value: Float?) {
        launchOnMain {
            applicationSettingsRepository.save(item, value)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    override fun save(item: SettingsItem.Detail.StringItem, value: String?) {
        launchOnMain {
            applicationSettingsRepository.save(item, value)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    override fun save(item: SettingsItem.Detail.BooleanItem, value: Boolean) {
        launchOnMain {
            applicationSettingsRepository.save(item, value)
            onSettingsChanged(item)
            reloadSettings()
        }
    }

    /**
     * Ids not listed here send no event. The four barcode-ignore ids share a single
     * ScannerSettings event. The event is sent from its own launchOnMain coroutine rather than
     * directly.
     */
    private suspend fun onSettingsChanged(item: SettingsItem) {
        launchOnMain {
            when (item.id) {
                "DEVICE_SCAN_GROUP_SCAN_VENDOR" ->
                    sendEvent(Event.SettingChanged.ScannerVendor)
                "BASE_COMMON_GROUP_POWER_SAVING_MODE" ->
                    sendEvent(Event.SettingChanged.PowerSavingMode)
                "DEVICE_SCAN_GROUP_IS_IGNORE_DOUBLE_BARCODE",
                "DEVICE_SCAN_GROUP_IGNORE_DOUBLE_OF_BARCODES_INTERVAL",
                "DEVICE_SCAN_GROUP_IS_IGNORE_BARCODE_WITH_MIN_INTERVAL",
                "DEVICE_SCAN_GROUP_IGNORE_BARCODE_MIN_SCAN_INTERVAL" ->
                    sendEvent(Event.SettingChanged.ScannerSettings)
                "DEVICE_SCAN_GROUP_RFID_DEVICE" ->
                    sendEvent(Event.SettingChanged.RfidDeviceBtMac)
                "LANGUAGE_LANGUAGE" ->
                    sendEvent(Event.SettingChanged.Language)
                "DEVICE_SCAN_GROUP_RFID_VENDOR" ->
                    sendEvent(Event.SettingChanged.RfidVendor)
            }
        }
    }
}
