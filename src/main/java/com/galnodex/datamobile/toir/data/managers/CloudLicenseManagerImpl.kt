/*
 * Runs a repeating cloud licence check on a daemon Timer. Each tick launches a coroutine on the
 * main dispatcher that calls InitCloudLicenseUseCase through check() in normal mode or
 * checkOffline() in offline mode. A network-type failure switches to offline mode, which has its
 * own interval and counts failed attempts, and an offline success switches back to the normal
 * timer. Rejection, expiry or running out of attempts stops checking and reports a CloudEvent
 * through eventFlow. startCloudStateCheck always stops the old timer before creating the new one.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toMaskString
import com.galnodex.datamobile.toir.licensing.OfflineExpireState

import java.util.Timer
import java.util.concurrent.CancellationException

import kotlin.concurrent.timer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CloudLicenseManagerImpl(
    private val sessionProvider: SessionProvider,
    private val logger: Logger,
    private val buildInfoProvider: BuildInfoProvider,
    private val licenseProvider: LicenseProvider,
    private val initCloudLicenseUseCase: InitCloudLicenseUseCase,
    private val checkLicenseStateUseCase: CheckLicenseStateUseCase
) : CloudLicenseManager {
    /**
     * Decides whether failed offline attempts are capped. UNTIL_MAX_CHECKS_NUMBER stops checking
     * once the counter reaches getCloudOfflineWorkMaxChecks(). UNTIL_OFFLINE_TIME_NOT_EXPIRED
     * keeps retrying without a cap while the licence has an offline expiry that has not passed.
     */
    private enum class OfflineCheckAttemptsMode {
        UNTIL_MAX_CHECKS_NUMBER,
        UNTIL_OFFLINE_TIME_NOT_EXPIRED
    }

    /**
     * True from the moment startCheckTimer stores a Timer until stopCloudStateCheck clears it,
     * which also happens on a failed state.
     */
    override fun isTimerRunning(): Boolean = checkCloudTimer != null
    private var checkCloudTimer: Timer? = null
    private var checkCloudTimerJob: Job? = null
    /**
     * Kept across stop(), so a later start() resumes in the same mode.
     */
    private var isOfflineCheckingMode = false
    /**
     * The value 0 marks the first network failure, which restarts the timer in offline mode
     * instead of counting toward the limit.
     */
    private var offlineCheckAttempts = 0

    /**
     * Event emission and the timer-driven checks both launch here, so the check logic runs on the
     * main dispatcher, not on the Timer thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER

    /**
     * Has no replay and no buffer: emit suspends until current collectors take the event, and an
     * event emitted with no collector is dropped.
     */
    private val _eventFlow = MutableSharedFlow<CloudEvent>()
    override val eventFlow: SharedFlow<CloudEvent> = _eventFlow.asSharedFlow()

    /**
     * Does nothing while a timer exists, so repeated calls do not reset the delay.
     */
    override fun start() {
        if (!isTimerRunning()) {
            startCloudStateCheck(isOfflineCheckingMode)
        }
    }

    override fun stop() {
        stopCloudStateCheck()
    }

    /**
     * Clears the counters and the stored last-check time, so the next timer start waits the full
     * interval. It does not stop a running timer.
     */
    override fun resetState() {
        isOfflineCheckingMode = false
        offlineCheckAttempts = 0
        offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER
        sessionProvider.setCloudLastCheckTimestamp(null)
    }

    /**
     * Emitting in a new coroutine lets non-suspending callers, such as the failure handlers,
     * report events.
     */
    internal fun emitEvent(event: CloudEvent) {
        coroutineScope.launch { _eventFlow.emit(event) }
    }

    /**
     * Stopping first is required because startCheckTimer returns early while a timer is still set.
     */
    private fun startCloudStateCheck(isOfflineCheckingMode: Boolean) {
        stopCloudStateCheck()
        this.isOfflineCheckingMode = isOfflineCheckingMode
        startCheckTimer(isOfflineCheckingMode)
    }

    /**
     * Cancels and clears both the Timer and the coroutine job, so isTimerRunning() becomes false
     * and a new timer can be created.
     */
    private fun stopCloudStateCheck() {
        try {
            checkCloudTimer?.cancel()
            checkCloudTimer = null
            checkCloudTimerJob?.cancel()
            checkCloudTimerJob = null
        } catch (_: CancellationException) {
            // не обрабатываем
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The event is queued first, then the counters are reset and the timer is cancelled, so no
     * further tick is scheduled after a terminal event.
     */
    private fun setCloudFailedState(cloudState: CloudEvent) {
        emitEvent(cloudState)
        resetOfflineCheckAttempts()
        stopCloudStateCheck()
    }

    private fun resetOfflineCheckAttempts() {
        offlineCheckAttempts = 0
        offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER
    }

    /**
     * Handles one network-type failure. It picks the attempt mode from the licence's offline
     * expiry, logs, and then either switches to offline checking or stops when the cap is reached.
     * Finally it increments the counter. Example with a max of 3 and no offline expiry: the first
     * failure (counter 0) restarts in offline mode. Offline failures at counter 1 and 2 just
     * continue, and the failure at counter 3 stops checking.
     */
    private fun checkOfflineState(failure: Failure) {
        val license = licenseProvider.license()

        // orZero treats a missing expiry as 0, which falls through to the capped mode below.
        if (license.offlineExpiredAt.orZero() > 0) {
            when (license.offlineExpireState()) {
                OfflineExpireState.EXPIRED -> {
                    logInDebug("Истек период offline работы Cloud лицензии, игнорирующий подсчет кол-ва ошибок проверки")

                    // Once the offline window has passed, the uncapped run ends and counting
                    // restarts from 0. The check below then restarts the offline timer, and the
                    // cap applies from then on.
                    if (offlineCheckAttemptsMode == OfflineCheckAttemptsMode.UNTIL_OFFLINE_TIME_NOT_EXPIRED) {
                        offlineCheckAttempts = 0
                        offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER
                    }
                }

                // An unknown state is handled like a still-valid window and keeps retries
                // uncapped.
                OfflineExpireState.OK,
                OfflineExpireState.UNKNOWN -> {
                    offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_OFFLINE_TIME_NOT_EXPIRED
                }
            }
        } else {
            offlineCheckAttemptsMode = OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER
        }

        // Формируем сообщение в лог с учетом режима этой проверки
        val message = StringBuilder("Не удалось связаться с сервером DMCloud для проверки лицензии")
        // Nothing is appended on the first failure, because it is not yet an offline attempt.
        if (offlineCheckAttempts > 0) {
            when (offlineCheckAttemptsMode) {
                OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER -> {
                    message.append( " (оффлайн попытка $offlineCheckAttempts)")
                }
                OfflineCheckAttemptsMode.UNTIL_OFFLINE_TIME_NOT_EXPIRED -> {
                    message.append( " (оффлайн попытка)")
                }
            }
        }
        logInDebug(message.toString())
        // startCloudStateCheck replaces the current timer, so the offline interval applies from
        // the next tick.
        if (offlineCheckAttempts == 0) startCloudStateCheck(isOfflineCheckingMode = true)
        else if (
            offlineCheckAttemptsMode == OfflineCheckAttemptsMode.UNTIL_MAX_CHECKS_NUMBER &&
            offlineCheckAttempts >= buildInfoProvider.getCloudOfflineWorkMaxChecks()
        ) {
            logInDebug("Израсходованы все попытки (${buildInfoProvider.getCloudOfflineWorkMaxChecks()}) связаться с сервером DMCloud для проверки лицензии")
            setCloudFailedState(failure)
        }
        offlineCheckAttempts++

    }

    /**
     * Only this overload drops the current licence via setNoneLicense before mapping the failure
     * to an event. Any failure not listed is reported as LICENSE_REJECTED.
     */
    private fun setCloudFailedState(failure: Failure) {
        licenseProvider.setNoneLicense()
        when (failure) {
            is Failure.License.Cloud.NoInternet -> {
                setCloudFailedState(CloudEvent.NO_INTERNET)
            }
            is Failure.License.Cloud.CloudServerIsDown -> {
                setCloudFailedState(CloudEvent.SERVER_IS_DOWN)
            }
            is Failure.License.Cloud.IncorrectNetworkRequest -> {
                setCloudFailedState(CloudEvent.NETWORK_ERROR)
            }
            else -> setCloudFailedState(CloudEvent.LICENSE_REJECTED)
        }
    }

    /**
     * Network, server-down and bad-request failures go through the offline retry logic. Any other
     * failure is reported at once as LICENSE_REJECTED.
     */
    private fun handleCloudCheckFailure(failure: Failure) {
        val isDataTransmissionError by lazy {
            failure is Failure.License.Cloud.NoInternet ||
            failure is Failure.License.Cloud.CloudServerIsDown ||
            failure is Failure.License.Cloud.IncorrectNetworkRequest
        }
        when {
            isDataTransmissionError -> {
                checkOfflineState(failure)
            }
            else -> {
                setCloudFailedState(CloudEvent.LICENSE_REJECTED)
            }
        }
    }

    /**
     * Matches by equality against the two expiry failures. Any other failure from the local
     * licence-state check counts as a rejection.
     */
    private fun handleCloudFileCheckFailure(failure: Failure) {
        when (failure) {
            in arrayOf(Failure.License.LicenseExpired, Failure.License.OfflineExpired) -> {
                setCloudFailedState(CloudEvent.LICENSE_EXPIRED)
            }
            else -> {
                setCloudFailedState(CloudEvent.LICENSE_REJECTED)
            }
        }
    }

    /**
     * A second call while a timer exists only logs. A caller that needs a mode change must stop
     * the timer first, as startCloudStateCheck does.
     */
    private fun startCheckTimer(isOfflineCheckingMode: Boolean) {
        if (checkCloudTimer != null) {
            logInDebug("Таймер для проверки Cloud уже запущен")
            return
        }

        val betweenCheckDelayInSeconds = if (isOfflineCheckingMode)
            buildInfoProvider.getCloudBetweenOfflineCheckTimeout()
        else
            buildInfoProvider.getCloudBetweenCheckTimeout()
        // The providers give seconds, while Timer needs milliseconds.
        val betweenCheckDelayInMillis = betweenCheckDelayInSeconds * 1000
        // Delays the first tick so that the interval counts from the last recorded check, not from
        // now.
        val firstRunDelayInMillis = getRemainingDelayInMillis(betweenCheckDelayInMillis)
        // kotlin.concurrent.timer schedules with a fixed delay on a daemon thread, so the timer
        // does not keep the process alive.
        checkCloudTimer = timer(
            CloudLicenseManager::class.java.name,
            daemon = true,
            initialDelay = firstRunDelayInMillis,
            period = betweenCheckDelayInMillis
        ) {
            // The mode is captured when the timer is created, so switching mode needs a new timer.
            checkCloudTimerJob = coroutineScope.launch(exceptionHandler) {
                if (isOfflineCheckingMode) {
                    checkOffline()
                } else {
                    check()
                }
            }
        }

        logInDebug("Таймер для проверки Cloud будет запущен через $firstRunDelayInMillis мсек каждые $betweenCheckDelayInSeconds сек")
    }

    /**
     * Receives throwables that escape check() or checkOffline(), which catch only Exception, and
     * reports them as CloudEvent.ERROR.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            logInDebug("Необработанная ошибка проверки Cloud", exception)
            exception.printStackTrace()
            emitEvent(CloudEvent.ERROR)
        }
    }

    /**
     * CHECK is emitted before the request, and CHECK_SUCCESS follows only when the cloud call
     * itself succeeds.
     */
    internal suspend fun check() {
        logInDebug("Запущена проверка Cloud после таймера")
        emitEvent(CloudEvent.CHECK)

        try {
            val cloudResult = checkCloudState()
            if (cloudResult is Either.Left) {
                val license = licenseProvider.license()
                // For a licence that can work offline, a failed cloud call is not treated as a
                // network problem. The local licence state is checked instead, and nothing is
                // emitted while it is still valid.
                if (!license.isOfflineCloud) {
                    handleCloudCheckFailure(cloudResult.a)
                } else {
                    val stateResult = checkLicenseStateUseCase.run(CheckLicenseStateUseCase.Params(license))
                    if (stateResult is Either.Left) {
                        handleCloudFileCheckFailure(stateResult.a)
                    }
                }
            }
            if (cloudResult is Either.Right) {
                emitEvent(CloudEvent.CHECK_SUCCESS)
            }
        } catch (e: Exception) {
            logInDebug("Ошибка проверки Cloud", e)
            e.printStackTrace()
            emitEvent(CloudEvent.ERROR)
        }
    }

    /**
     * Runs on the offline interval after a network failure and does not look at the local licence
     * state.
     */
    internal suspend fun checkOffline() {
        logInDebug("Запущена проверка offline Cloud после таймера")
        emitEvent(CloudEvent.OFFLINE_CHECK)
        try {
            val cloudResult = checkCloudState()
            if (cloudResult is Either.Left) {
                handleCloudCheckFailure(cloudResult.a)
            }
            if (cloudResult is Either.Right) {
                emitEvent(CloudEvent.CHECK_SUCCESS)
                resetOfflineCheckAttempts()
                // Rebuilds the timer with the normal interval and clears the offline flag.
                startCloudStateCheck(isOfflineCheckingMode = false)
            }
        } catch (e: Exception) {
            logInDebug("Ошибка проверки offline Cloud", e)
            e.printStackTrace()
            emitEvent(CloudEvent.ERROR)
        }
    }

    private suspend fun checkCloudState() =
        initCloudLicenseUseCase.run(InitCloudLicenseUseCase.Params)

    /**
     * Example: with a 60000 ms interval and a last check stored 20 s ago, the first tick comes
     * after 40000 ms. With no stored time it waits the full 60000 ms.
     */
    private fun getRemainingDelayInMillis(betweenCheckDelayInMillis: Long): Long {
        // The session stores the last check time in seconds.
        val lastCheckTimestampInMillis = sessionProvider.getCloudLastCheckTimestamp()?.times(1000)
        return if (lastCheckTimestampInMillis != null) {
            val elapsedTimeSinceLastCheckInMillis =
                System.currentTimeMillis() - lastCheckTimestampInMillis

            // A negative elapsed time, such as after the clock moves back, gives 0, as does one of
            // at least a full interval, so the check runs at once.
            return if (elapsedTimeSinceLastCheckInMillis in 0..< betweenCheckDelayInMillis)
                betweenCheckDelayInMillis - elapsedTimeSinceLastCheckInMillis else 0
            // Вариант с общим задержки, если нет данных о последней проверки
        } else betweenCheckDelayInMillis
    }

    /**
     * Writes only when cloud logging is enabled in the build info, and prefixes each entry with
     * the current time.
     */
    internal fun logInDebug(message: String, data: Any? = null) {
        if (buildInfoProvider.isUseCloudLogging()) {
            val timestamp = timestampInSeconds().toMaskString("dd.MM.yyyy HH:mm:ss")
            logger.writeActionIfEnabled("$timestamp: $message", data)
        }
    }

}
