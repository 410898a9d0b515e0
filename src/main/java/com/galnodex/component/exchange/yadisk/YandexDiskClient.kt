/*
 * Wraps the Yandex Disk REST client so exchange code can address remote items by paths relative to
 * the app folder. Every call joins the item's path under initialFolder with makePath before
 * reaching the SDK, and listed items come back relative to that same root. No connection state is
 * kept, so connect is only a probe and the other methods do not depend on it.
 */
package com.galnodex.component.exchange.yadisk

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.makePath
import com.squareup.okhttp.Protocol
import com.yandex.disk.rest.Credentials
import com.yandex.disk.rest.OkHttpClientFactory
import com.yandex.disk.rest.ProgressListener
import com.yandex.disk.rest.ResourcesArgs
import com.yandex.disk.rest.RestClient
import com.yandex.disk.rest.exceptions.ServerException
import com.yandex.disk.rest.exceptions.ServerIOException
import com.yandex.disk.rest.exceptions.http.NotFoundException
import com.yandex.disk.rest.json.Link
import java.io.File
import java.io.IOException

class YandexDiskClient(
    login: String?,
    token: String,
    serverUrl: String = DEFAULT_SERVER_URL,
) : ExchangeYandexDiskClient {
    private val credentials = Credentials(login, token)
    private val client = OkHttpClientFactory.makeClient().apply {
        // Limits the shared HTTP client to HTTP/1.1 before the REST client is built on it.
        protocols = listOf(Protocol.HTTP_1_1)
    }
    private val yaClient = RestClient(credentials, client, serverUrl)

    private val initialFolder = APP_ROOT_FOLDER

    /**
     * Lists the first page of the app root and drops the result, so a return means the token and
     * server answered; any SDK error goes to the caller.
     */
    @Throws(ServerIOException::class, IOException::class)
    override fun connect() {
        yaClient.getResources(
            ResourcesArgs.Builder()
                .setPath(APP_ROOT_FOLDER)
                .setSort(ResourcesArgs.Sort.name)
                .setLimit(ITEMS_PER_REQUEST)
                .setOffset(0)
                .build()
        )
    }

    @Throws(ServerIOException::class, IOException::class)
    override fun createFolder(folder: ExchangeItem.Folder) {
        // Stays true when the lookup succeeds; only NotFoundException clears it, and other lookup
        // errors are thrown.
        var folderCreated = true
        try {
            yaClient.getResources(
                ResourcesArgs.Builder()
                    .setPath(makePath(initialFolder, folder.absolutePath))
                    .setLimit(ITEMS_PER_REQUEST)
                    .setOffset(0)
                    .build()
            )
        } catch (e: NotFoundException) {
            folderCreated = false
        }

        // Example: for "out/in", the parent "out" is checked and made first, then "out/in". A path
        // with no slash, or only a leading one, has an empty parent and gets no recursion.
        if (!folderCreated) {
            // The disk makes one level per call, so a missing parent is made first.
            folder.absolutePath.substringBeforeLast("/", "").takeIf { it.isNotEmpty() }?.let { parent ->
                createFolder(ExchangeItem.Folder(parent, parent.substringAfterLast("/")))
            }
            yaClient.makeFolder(makePath(initialFolder, folder.absolutePath))
        }
    }

    @Throws(ServerIOException::class, IOException::class)
    override fun delete(file: ExchangeItem) {
        yaClient.delete(makePath(initialFolder, file.absolutePath), false)
    }

    override fun getFiles(folder: ExchangeItem.Folder, predicate: (ExchangeItem) -> Boolean): List<ExchangeItem> {
        val items = mutableListOf<ExchangeItem>()
        try {
            // Pages are requested at offsets 0, 20, 40 and so on; a folder of exactly 40 items
            // takes three requests, the last one empty.
            var offset = 0
            while (true) {
                val resources = yaClient.getResources(
                    ResourcesArgs.Builder()
                        .setPath(makePath(initialFolder, folder.absolutePath))
                        .setLimit(ITEMS_PER_REQUEST)
                        .setOffset(offset)
                        .build()
                )
                offset += ITEMS_PER_REQUEST
                // A null response or item list counts as an empty page, which adds nothing and
                // ends the loop.
                val remoteItems = resources?.resourceList?.items

                // The predicate filters each page after mapping, while the end check below still
                // uses the unfiltered count.
                items.addAll(remoteItems?.map {
                    // Paths are built from the caller's folder, not the app root, so results can
                    // be passed back into delete, downloadFile and the rest.
                    val path = makePath(folder.absolutePath, it.name)
                    if (it.isDir) {
                        ExchangeItem.Folder(
                            absolutePath = path,
                            name = it.name
                        )
                    } else {
                        ExchangeItem.File(
                            absolutePath = path,
                            name = it.name
                        )
                    }
                }?.filter(predicate) ?: emptyList())

                if ((remoteItems?.size ?: 0) < ITEMS_PER_REQUEST) {
                    break // Если возвращаемого кол-ва файлов меньше, чем запрашиваемого
                    // количества, значит достигли конца папки
                }
            }
        } catch (e: NotFoundException) {
            // A missing folder lists as empty.
            e.printStackTrace()
        } catch (e: Exception) {
            // Any other error ends the listing and is passed on to the caller, so a partial list
            // is never returned as if it were complete.
            e.printStackTrace()
            throw e
        }
        return items
    }

    @Throws(ServerException::class, IOException::class)
    override fun writeToFile(file: ExchangeItem.File, source: File) {
        val link: Link = yaClient.getUploadLink(makePath(initialFolder, file.absolutePath), true)
        // The listener ignores progress and never cancels, so the upload runs to the end or fails
        // by throwing.
        yaClient.uploadFile(link, false, source, object : ProgressListener {
            override fun updateProgress(loaded: Long, total: Long) {
            }

            override fun hasCancelled(): Boolean {
                return false
            }
        })
    }

    @Throws(ServerException::class, IOException::class)
    override fun downloadFile(source: ExchangeItem.File, destination: File) {
        // Uses the same no-op listener as uploads: progress is ignored and nothing cancels the
        // download.
        yaClient.downloadFile(
            makePath(initialFolder, source.absolutePath), destination,
            object : ProgressListener {
                override fun updateProgress(loaded: Long, total: Long) {
                }

                override fun hasCancelled(): Boolean {
                    return false
                }
            }
        )
    }

    companion object {
        /** The address the SDK itself uses when none is given. */
        const val DEFAULT_SERVER_URL = "https://cloud-api.yandex.net"
        /**
         * Sets the page size for every getResources call; getFiles treats a shorter page as the
         * folder's end.
         */
        @Deprecated(message = "")
        private const val ITEMS_PER_REQUEST = 20
        @Deprecated(message = "")
        private const val APP_ROOT_FOLDER = "app:/"
    }


}
