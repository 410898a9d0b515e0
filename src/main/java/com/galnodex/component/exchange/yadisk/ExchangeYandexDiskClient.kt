/*
 * Declares the disk operations the exchange code uses: probing the connection, making folders,
 * listing, deleting, uploading a local file and downloading to one. Unlike the FTP interface,
 * these return nothing and signal errors only by throwing.
 */
package com.galnodex.component.exchange.yadisk

import com.galnodex.component.exchange.ExchangeItem
import com.yandex.disk.rest.exceptions.ServerException
import com.yandex.disk.rest.exceptions.ServerIOException
import java.io.File
import java.io.IOException

interface ExchangeYandexDiskClient {
    @Throws(ServerIOException::class, IOException::class)
    fun connect()

    @Throws(ServerIOException::class, IOException::class)
    fun createFolder(folder: ExchangeItem.Folder)

    /**
     * A missing folder gives an empty list; any other error is thrown, so a partial list is never
     * returned.
     */
    fun getFiles(folder: ExchangeItem.Folder, predicate: (ExchangeItem) -> Boolean = {true}): List<ExchangeItem>

    @Throws(ServerIOException::class, IOException::class)
    fun delete(file: ExchangeItem)

    /**
     * Takes only a local file as the source; there is no string or overwrite variant here.
     */
    @Throws(ServerException::class, IOException::class)
    fun writeToFile(file: ExchangeItem.File, source: File)

    @Throws(ServerException::class, IOException::class)
    fun downloadFile(source: ExchangeItem.File, destination: File)
}
