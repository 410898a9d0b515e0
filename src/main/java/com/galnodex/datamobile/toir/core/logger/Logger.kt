/*
 * Declares the logging contract for actions, user actions, errors, HTTP and cloud exchanges and
 * scanned barcodes, plus two shared constants; every method returns Unit, so callers get no result
 * back.
 */
package com.galnodex.datamobile.toir.core.logger

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudRetrofitLog

interface Logger {

    companion object{
        /**
         * Compile-time constant, so its value is inlined wherever it is used.
         */
        const val LOGCAT_TAG = "TOIR_LOGGER"
        /**
         * Pattern separates fields with underscores and a dot only, never slashes or colons.
         */
        const val LOG_DATE_MASK: String = "dd_MM_yyyy_HH_mm_ss.SSS"
    }

    /**
     * Запись действий
     */
    fun writeActionIfEnabled(message: String, data: Any? = null)

    /**
     * Запись действий пользователя
     */
    fun writeUserActionIfEnabled(message: String, data: Any? = null)

    /**
     * Запись ошибки
     */
    fun writeError(exception: Throwable)

    /**
     * Запись пользовательской ошибки
     */
    fun writeUserErrorIfEnabled(exception: Throwable)

    /**
     * Запись ответа/запроса
     */
    fun writeExchangeLogIfEnabled(fileNamePrefix: String, httpLog: HttpLog)

    /**
     * Запись ответа/запроса
     */
    fun writeCloudLogIfEnabled(fileNamePrefix: String, retrofitLog: CloudRetrofitLog)

    /**
     * Запись данных сканера
     */
    fun writeBarcodeIfEnabled(barcodeData: BarcodeData)
}
