package com.galnodex.datamobile.toir.testing

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.remote.base.log.HttpLog
import com.galnodex.datamobile.toir.data.remote.cloud.retrofit.CloudRetrofitLog

/** A logger that writes nothing, for paths whose logging is off or beside the point. */
object SilentLogger : Logger {
    override fun writeActionIfEnabled(message: String, data: Any?) = Unit
    override fun writeUserActionIfEnabled(message: String, data: Any?) = Unit
    override fun writeError(exception: Throwable) = Unit
    override fun writeUserErrorIfEnabled(exception: Throwable) = Unit
    override fun writeExchangeLogIfEnabled(fileNamePrefix: String, httpLog: HttpLog) = Unit
    override fun writeCloudLogIfEnabled(fileNamePrefix: String, retrofitLog: CloudRetrofitLog) = Unit
    override fun writeBarcodeIfEnabled(barcodeData: BarcodeData) = Unit
}
