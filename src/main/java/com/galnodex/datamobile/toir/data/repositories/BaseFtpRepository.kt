/*
 * Wraps FTP exchange work so that network and file exceptions come back as FTP failure values, and
 * inherits the exchange path helpers.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseFtpRepository : BaseExchangePathRepository() {

    protected fun <T> handleProcess(invokeFunction: () -> Either<Failure, T>): Either<Failure, T> {
        return try {
            // The lambda already returns an Either, so its own Left passes through unchanged; only
            // thrown exceptions are mapped.
            invokeFunction()
        } catch (e: FileNotFoundException) {
            Failure.Exchange.Ftp.FileNotFound(e).toLeft()
        } catch (e: UnknownHostException) {
            Failure.Exchange.Ftp.UnknownHost(e).toLeft()
        } catch (e: ConnectException) {
            Failure.Exchange.Ftp.ConnectError(e).toLeft()
        } catch (e: SocketTimeoutException) {
            Failure.Exchange.Ftp.SocketTimeout(e).toLeft()
        } catch (e: Exception) {
            e.printStackTrace()
            Failure.Exchange.Ftp.UnknownError(e).toLeft()
        }
    }
}
