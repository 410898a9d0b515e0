/*
 * Runs the data-loading screen: it picks a loader by the exchange type in settings, runs it on an
 * IO coroutine, and turns its result into loading events. Each loader reports progress into a
 * shared flow. A collector started in init forwards that progress to the screen as events. The
 * running job is kept so that cancelLoadData and the back-press handler can stop it or ask the
 * user first.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromFtpLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.ExchangeFilesFromYandexDiskLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.LoadDataResult
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.domain.usecases.loadData.OnlineDataLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class LoadDataViewModelImpl(
    private val settingsManager: SettingsManager,
    private val localDataLoader: LocalDataLoader,
    private val onlineDataLoader: OnlineDataLoader,
    private val exchangeFilesFromFtpLoader: ExchangeFilesFromFtpLoader,
    private val exchangeFilesFromYandexDiskLoader: ExchangeFilesFromYandexDiskLoader,
    private val logger: Logger,
) : LoadDataViewModel() {
    /**
     * Job of the load that is running now; it is null before the first load and after
     * cancelLoadData.
     */
    private var loadDataJob: Job? = null
    override val componentName: String = "Загрузка данных =>"

    // Дополнительный поток для отображения прогресса загрузки данных
    private val progressListenerFlow = MutableSharedFlow<LoadingProgress>()

    override fun init() {
        logger.writeActionIfEnabled("$componentName Экран инициализирован")
        // The flow keeps no replay buffer, so progress emitted while no collector is subscribed is
        // dropped; init should run before loadData.
        launchOnMain {
            observeProgressListener()
        }
    }

    override fun loadData() {
        launchOnMain {
            sendEvent(Event.Loading.InProcess)
            // The job is stored only once this main-thread block runs, so a cancelLoadData call
            // made just before that finds null and cancels nothing.
            loadDataJob = launchOnIo {
                try {
                    // FTP and Yandex Disk loaders also get the image load mode from settings; the
                    // local and online loaders get only the progress flow.
                    val loadResult: Either<Failure, LoadDataResult> =
                        when (settingsManager.exchange.exchangeType) {
                            ExchangeType.LOCAL -> localDataLoader.run(progressListenerFlow)
                            ExchangeType.ONLINE -> onlineDataLoader.run(progressListenerFlow)
                            ExchangeType.FTP -> exchangeFilesFromFtpLoader.run(
                                progressListenerFlow, settingsManager.toir.toirImagesLoadMode
                            )

                            ExchangeType.YANDEX_DISK -> exchangeFilesFromYandexDiskLoader.run(
                                progressListenerFlow, settingsManager.toir.toirImagesLoadMode
                            )
                        }
                    // A local FileNotFound failure is reported as a normal finish, not as an
                    // error; every other Left becomes Failed with its failure.
                    if (loadResult is Either.Left) {
                        val failure = loadResult.a
                        when (failure) {
                            is Failure.Exchange.Local.FileNotFound -> {
                                sendEvent(Event.Loading.Finished)
                            }

                            else -> sendEvent(Event.Loading.Failed(failure))
                        }
                    }
                    if (loadResult is Either.Right) {
                        val result = loadResult.b
                        sendEvent(Event.Loading.Finished)
                        // Finished is sent first, and the logout request follows only when the
                        // result says users were loaded.
                        if (result.isUsersLoaded) sendEvent(Event.RequestLogoutAfterLoadingUsers)
                    }
                } catch (e: CancellationException) {
                    // Coroutine cancellation arrives here as
                    // java.util.concurrent.CancellationException, so it is kept apart from other
                    // errors; Canceled is sent from a separate main-thread coroutine rather than
                    // from the job being cancelled.
                    launchOnMain {
                        sendEvent(Event.Loading.Canceled)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any other exception is wrapped as Failure.Unknown and shown as a failed
                    // load.
                    sendEvent(Event.Loading.Failed(Failure.Unknown(e)))
                }
            }
        }
    }

    override fun cancelLoadData() {
        // Cancelling raises CancellationException inside the load, which sends the Canceled event.
        loadDataJob?.cancel()
        loadDataJob = null
    }

    /***
     * Прослушивание результатов загрузки данных
     */
    private suspend fun observeProgressListener() {
        // Collecting a shared flow never ends by itself, so this loop lasts as long as the
        // coroutine launched in init. Each known progress type becomes its own event, and other
        // types are ignored.
        progressListenerFlow.collect { loadingProgress ->
            when (loadingProgress) {
                is LoadingProgress.FileProgress -> {
                    updateFileProgressItem(loadingProgress)
                }

                is LoadingProgress.OnlineProgress -> {
                    updateOnlineProgressItem(loadingProgress)
                }

                is LoadingProgress.FtpProgress -> {
                    updateFtpProgressItem(loadingProgress)
                }

                is LoadingProgress.YandexDiskProgress -> {
                    updateYandexDiskProgressItem(loadingProgress)
                }

                else -> {}
            }
        }
    }

    /***
     * Обновление элемента загрузки файлов
     */
    private suspend fun updateFileProgressItem(loadingProgress: LoadingProgress.FileProgress) {
        sendEvent(Event.FileProgress(loadingProgress))
    }

    private suspend fun updateOnlineProgressItem(loadingProgress: LoadingProgress.OnlineProgress) {
        sendEvent(Event.OnlineProgress(loadingProgress))
    }

    private suspend fun updateFtpProgressItem(loadingProgress: LoadingProgress.FtpProgress) {
        sendEvent(Event.FtpProgress(loadingProgress))
    }

    private suspend fun updateYandexDiskProgressItem(loadingProgress: LoadingProgress.YandexDiskProgress) {
        sendEvent(Event.YandexDiskProgress(loadingProgress))
    }

    override fun handleBackPress(): Boolean {
        // While a load is active, back press is consumed by returning true, and the screen is
        // asked to confirm cancelling; otherwise false lets normal back navigation happen.
        return if (loadDataJob?.isActive == true) {
            launchOnMain {
                sendEvent(Event.ConfirmCancelLoadingAndNavigateBack)
            }
            true
        } else false
    }
}
