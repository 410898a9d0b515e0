/*
 * Runs Yandex Disk exchange work, wraps its result in Right and turns thrown exceptions into
 * failures.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import java.io.FileNotFoundException

abstract class BaseYandexDiskRepository : BaseExchangePathRepository() {

    protected fun <T> handleProcess(invokeFunction: () -> T): Either<Failure, T> {
        return try {
            val data = invokeFunction()
            Right(data)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // A missing file maps to the local FileNotFound failure without the exception; any
            // other exception is wrapped in YandexDisk.MainError.
            Left(Failure.Exchange.Local.FileNotFound)
        } catch (e: Exception) {
            e.printStackTrace()
            Left(Failure.Exchange.YandexDisk.MainError(e))
        }
    }
}
