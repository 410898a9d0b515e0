package com.galnodex.datamobile.toir.core.logger

import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.exceptions.FailureJsonSerializer
import com.galnodex.datamobile.toir.core.exceptions.ThrowableJsonSerializer
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.ServiceLog
import com.galnodex.datamobile.toir.data.providers.AppScopeProvider
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudRetrofitLog
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LogDbErrorData
import com.galnodex.datamobile.toir.domain.entities.LogFileErrorData
import com.galnodex.datamobile.toir.domain.entities.LogSystemInfo
import com.galnodex.datamobile.toir.domain.enums.ServiceLogType
import com.galnodex.datamobile.toir.extensions.fromTimestampWithMillis
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toDbEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Служба логирования для записи действий, ошибок и пользовательских сообщений.
 *
 * Поддерживает запись в:
 *  - LogCat
 *  - Локальную базу ServiceLogs
 *  - Лог-файл в хранилище устройства
 *
 * Возможности:
 *  - Асинхронная очередь записи логов в БД
 *  - Поддержка форматов JSON (для БД и файлов, сетевых логов)
 *  - Прозрачная фильтрация по настройкам пользователя
 *
 * @property fileRepository Репозиторий для записи логов в файл.
 * @property serviceLogsRepository Репозиторий для записи логов в Room БД.
 * @property buildInfoProvider Предоставляет информацию о сборке приложения.
 * @property appScopeProvider Содержит CoroutineScope приложения.
 * @property settingsManager Управляет настройками приложения (фильтрация типов логов и пр.).
 */
class LoggerImpl(
    private val fileRepository: FileRepository,
    internal val serviceLogsRepository: ServiceLogDbRepository,
    private val buildInfoProvider: BuildInfoProvider,
    private val appScopeProvider: AppScopeProvider,
    private val settingsManager: SettingsManager
) : Logger {

    /** Внутренняя очередь для последовательной записи логов в БД. */
    private val logQueue = MutableSharedFlow<ServiceLog>(replay = 1, extraBufferCapacity = 15)

    /** Флаг: писать ли логи в LogCat. */
    private val isNeedWriteToLogcat: Boolean = buildInfoProvider.isDebug()

    /** Флаг: писать ли логи в Room БД. */
    internal var isNeedWriteDbLog: Boolean = settingsManager.app.isLoggerEnabled

    /** Флаг: писать ли сетевые логи (HTTP). */
    internal var isNeedWriteNetworkLog: Boolean = settingsManager.app.isWriteNetworkLog

    /** Системная информация о приложении и ОС. */
    private val logSystemInfo: LogSystemInfo by lazy {
        LogSystemInfo(
            appVersionName = buildInfoProvider.getAppVersionName(),
            appVersionCode = buildInfoProvider.getAppVersionCode(),
            androidVersionName = buildInfoProvider.getAndroidVersionName(),
            androidVersionCode = buildInfoProvider.getAndroidVersionCode()
        )
    }

    /** Сериализатор для записи в БД. */
    private val dbGson: Gson by lazy { buildGson(withPrettyPrinting = false, disableHtmlEscaping = false) }

    /** Сериализатор для логов, пишущихся в файл. */
    private val fileGson: Gson by lazy { buildGson(withPrettyPrinting = true, disableHtmlEscaping = false) }

    /** Сериализатор для логов обмена с сервером. */
    private val retrofitLogGson: Gson by lazy {
        buildGson(withPrettyPrinting = true, disableHtmlEscaping = true)
    }

    /**
     * The first coroutine is the only consumer of logQueue and inserts entries one at a time. The
     * second one keeps the flags in sync with every settings emission.
     */
    init {
        appScopeProvider.appScope.launch(Dispatchers.IO) {
            logQueue.collect { serviceLog ->
                val result = serviceLogsRepository.insert(serviceLog.toDbEntity())
                // Ошибка локальной БД записывается в лог-файл
                if (result is Either.Left) {
                    val failure = result.a
                    if (failure is Failure.LocalDb) {
                        // Only a LocalDb failure with a non-null exception is written to the log
                        // file. Other Left results are dropped. The collect keeps running, so
                        // entries queued afterwards are still inserted.
                        failure.exception?.let { writeError(it) }
                    }
                }
            }
        }
        // The flags start from the settings snapshot taken at construction. From then on, each
        // appFlow value overwrites them.
        appScopeProvider.appScope.launch(Dispatchers.IO) {
            settingsManager.appFlow.collect {
                isNeedWriteDbLog = it.isLoggerEnabled
                isNeedWriteNetworkLog = it.isWriteNetworkLog
            }
        }
    }

    /**
     * Записывает системное действие в лог, если включено логирование.
     *
     * @param message Описание действия.
     * @param data Дополнительные данные (опционально).
     */
    override fun writeActionIfEnabled(message: String, data: Any?) {
        // One ServiceLog is built and shared by LogCat and the DB queue. When both targets are
        // off, nothing is serialized.
        if (isNeedWriteToLogcat || isNeedWriteDbLog) {
            val serviceLog = ServiceLog(
                type = ServiceLogType.ACTION,
                message = message,
                data = dbGson.toJson(data),
                logSystemInfo = dbGson.toJson(logSystemInfo),
                createdAt = timestampInSeconds()
            )
            if (isNeedWriteToLogcat) {
                writeToLogcat(serviceLog)
            }
            if (isNeedWriteDbLog) {
                addLogInQueue(serviceLog)
            }
        }
    }

    /**
     * Записывает действие, инициированное пользователем.
     *
     * @param message Сообщение.
     * @param data Данные действия.
     */
    override fun writeUserActionIfEnabled(message: String, data: Any?) {
        if (isNeedWriteToLogcat || isNeedWriteDbLog) {
            val serviceLog = ServiceLog(
                type = ServiceLogType.USER_ACTION,
                message = message,
                data = dbGson.toJson(data),
                logSystemInfo = dbGson.toJson(logSystemInfo),
                createdAt = timestampInSeconds()
            )
            if (isNeedWriteToLogcat) {
                writeToLogcat(serviceLog)
            }
            if (isNeedWriteDbLog) {
                addLogInQueue(serviceLog)
            }
        }
    }

    /**
     * Записывает ошибку пользовательского действия.
     *
     * @param exception Ошибка.
     */
    override fun writeUserErrorIfEnabled(exception: Throwable) {
        if (isNeedWriteToLogcat || isNeedWriteDbLog) {
            val serviceLog = ServiceLog(
                type = ServiceLogType.USER_ERROR,
                data = dbGson.toJson(
                    LogDbErrorData(
                        message = getMessageFromThrowable(exception),
                        stacktrace = getStackTraceFromThrowable(exception)
                    )
                ),
                logSystemInfo = dbGson.toJson(logSystemInfo),
                createdAt = timestampInSeconds()
            )
            if (isNeedWriteToLogcat) {
                writeToLogcat(serviceLog)
            }
            if (isNeedWriteDbLog) {
                addLogInQueue(serviceLog)
            }
        }
    }

    /**
     * Записывает информацию об отсканированном штрихкоде (если включено).
     *
     * @param barcodeData Отсканированный штрихкод.
     */
    override fun writeBarcodeIfEnabled(barcodeData: BarcodeData) {
        // This setting is read from settingsManager.app on every call rather than from a cached
        // flag. The nested write still checks the logcat and DB flags itself.
        if (settingsManager.app.isWriteBarcodeLog) {
            appScopeProvider.appScope.launch(Dispatchers.IO) {
                writeActionIfEnabled(
                    message = "Отсканирован/введён штрихкод ${barcodeData.value}",
                    data = barcodeData
                )
            }
        }
    }

    /**
     * Записывает ошибку в файл.
     *
     * @param exception Исключение.
     */
    override fun writeError(exception: Throwable) {
        // Errors always go to the log file, whatever the logging settings say.
        exception.printStackTrace()
        val logData = generateLogJson(exception)
        fileRepository.writeStringInLogFile(logData)
    }

    /**
     * Записывает лог в Cloud, если включено.
     *
     * @param fileNamePrefix Префикс имени файла.
     * @param retrofitLog Лог обмена с сервером.
     */
    override fun writeCloudLogIfEnabled(fileNamePrefix: String, retrofitLog: CloudRetrofitLog) {
        // Cloud logs need both the build flag and the user's network-log setting.
        if (buildInfoProvider.isUseCloudLogging() && isNeedWriteNetworkLog) {
            val logData = retrofitLogGson.toJson(retrofitLog)
            // The name is the prefix, an underscore, then
            // day_month_year_hour_minute_second.millis. The milliseconds keep two logs from the
            // same second under different names.
            val fileName = "${fileNamePrefix}_${System.currentTimeMillis().fromTimestampWithMillis("dd_MM_yyyy_HH_mm_ss.SSS")}"
            fileRepository.writeCloudLog(fileName, logData)
        }
    }

    /**
     * Записывает сетевой лог обмена (если включено).
     *
     * @param fileNamePrefix Префикс имени файла.
     * @param httpLog Данные HTTP запроса и ответа.
     */
    override fun writeExchangeLogIfEnabled(fileNamePrefix: String, httpLog: HttpLog) {
        // In debug builds the exchange JSON reaches LogCat even when network logging is off. The
        // file is written only when the setting is on.
        if (isNeedWriteToLogcat || isNeedWriteNetworkLog) {
            val logData = retrofitLogGson.toJson(httpLog)
            if (isNeedWriteToLogcat) logcat(TAG, logData)
            if (isNeedWriteNetworkLog) {
                val fileName = "${fileNamePrefix}_${System.currentTimeMillis().fromTimestampWithMillis("dd_MM_yyyy_HH_mm_ss.SSS")}"
                fileRepository.writeExchangeLog(fileName, logData)
            }
        }
    }

    /* ================== Приватные методы ==================*/

    /**
     * Логирует сообщение в LogCat.
     * @param tag Тэг.
     * @param message Сообщение.
     */
    private fun logcat(tag: String, message: String) {
        // Verbose level, so these lines are hidden when a LogCat filter is set above VERBOSE.
        Log.v(tag, message)
    }

    /**
     * Записывает лог в LogCat в формате строки.
     * @param serviceLog Лог.
     */
    private fun writeToLogcat(serviceLog: ServiceLog) {
        // System info is left out of the LogCat line to keep it short. It is stored only in the DB
        // entry.
        val logString = "TOIR_LOGGER ==> [type] ${serviceLog.type}; [message] ${serviceLog.message}; [data] ${serviceLog.data}"
        logcat(TAG, logString)
    }

    /**
     * Помещает лог в очередь на запись в БД.
     * @param serviceLog Лог.
     */
    private fun addLogInQueue(serviceLog: ServiceLog) {
        // Emitting from a new coroutine keeps callers from suspending. With replay 1 plus 15 extra
        // slots, a 17th pending entry suspends only this coroutine. Each entry gets its own
        // coroutine on IO threads, so insert order follows emit order, not call order.
        appScopeProvider.appScope.launch(Dispatchers.IO) {
            logQueue.emit(serviceLog)
        }
    }

    /**
     * Генерирует JSON-представление ошибки для записи в файл.
     * @param throwable Ошибка.
     * @return JSON-строка.
     */
    private fun generateLogJson(throwable: Throwable): String {
        // logDate comes from Date.toString, so it uses the device's default time zone and
        // locale-independent English format.
        val logJsonData = LogFileErrorData(
            date = Calendar.getInstance().time.toString(),
            appVersionName = logSystemInfo.appVersionName,
            appVersionCode = logSystemInfo.appVersionCode,
            androidVersionName = logSystemInfo.androidVersionName,
            androidVersionCode = logSystemInfo.androidVersionCode,
            message = getMessageFromThrowable(throwable),
            stacktrace = getStackTraceFromThrowable(throwable)
        )
        return fileGson.toJson(logJsonData)
    }

    /**
     * Формирует строку с сообщением ошибки.
     * @param exception Ошибка.
     * @return Строка с сообщением.
     */
    private fun getMessageFromThrowable(exception: Throwable): String {
        // Example: a wrapper with a cause whose message is "timeout" gives "[Exception] <wrapper
        // toString>; \n[Message] timeout; \n". A cause with a null or empty message adds nothing.
        val cause = exception.cause
        return buildString {
            append("[Exception] $exception; \n")
            cause?.let {
                if (!cause.message.isNullOrEmpty()) {
                    append("[Message] ${cause.message}; \n")
                }
            }
        }
    }

    /**
     * Формирует строку с трассировкой стека вызовов.
     * @param exception Ошибка.
     * @return Строка с данными трассировки.
     */
    private fun getStackTraceFromThrowable(exception: Throwable): String {
        val stackString = StringBuilder("[StackTrace] ")
        // When a cause exists, only the cause's frames are written and the outer exception's
        // frames are left out.
        val stackTrace = exception.cause?.stackTrace ?: exception.stackTrace
        stackTrace.forEach { element ->
            stackString.append("$element; ")
        }
        return stackString.toString()
    }

    /**
     * Вспомогательная функция для создания [Gson] с нужными настройками.
     * @param withPrettyPrinting Форматировать JSON-отступами.
     * @param disableHtmlEscaping Отключить экранирование HTML-тегов.
     * @return Сконфигурированный экземпляр [Gson].
     */
    private fun buildGson(
        withPrettyPrinting: Boolean,
        disableHtmlEscaping: Boolean
    ): Gson {
        // Field names become snake_case, for example appVersionName becomes app_version_name. The
        // hierarchy adapters also apply to every subclass of Failure and Throwable.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeHierarchyAdapter(Failure::class.java, FailureJsonSerializer())
            .registerTypeHierarchyAdapter(Throwable::class.java, ThrowableJsonSerializer())
            .apply { if (withPrettyPrinting) setPrettyPrinting() }
            .apply { if (disableHtmlEscaping) disableHtmlEscaping() }
            .create()
    }

    companion object {
        /** Тэг для логов. */
        private const val TAG = "TOIR_LOGGER"
    }

}
