/*
 * Works against an FTP or FTPS exchange server for one device: it builds remote paths under a
 * fixed root and wraps each client operation so that it returns an Either<Failure, T> instead of
 * throwing. A caller runs whileConnected, which builds a client from the settings, connects,
 * creates the default folder tree and passes the client to a lambda; the lambda then calls the
 * other public methods with that same client. Every path is recomputed from SettingsManager on
 * each read, so a missing device id shows up at the first path that needs it. Each public
 * operation maps the same four network exceptions to matching Failure subtypes and any other
 * exception to UnknownError.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.component.exchange.ftp.FtpClient
import com.galnodex.component.exchange.ftp.FtpsClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.prefs.entities.FtpExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.extension
import com.galnodex.datamobile.toir.extensions.nameWithoutExtension
import com.galnodex.datamobile.toir.extensions.makePath

import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset

class FtpRepository(
    private val settingsManager: SettingsManager,
) : BaseFtpRepository() {

    /**
     * Read from settings on every access, with no caching; a null id throws a plain Exception,
     * which the operations below report as UnknownError.
     */
    private val deviceId: String
        get() = settingsManager.app.deviceId ?: throw Exception("DeviceID is null")

    private val rootDir: String
        get() = makePath("/DMTOIR")

    private val rootImagesDir: String
        get() = makePath(rootDir, "resources", "images")

    private val rootPreviewsDir: String
        get() = makePath(rootDir, "resources", "previews")

    /**
     * All device-specific folders (in, in/old, out, out/toir) sit under the segments root,
     * "devices", deviceId, "exchange", so reading any of them also reads deviceId.
     */
    private val exchangeDir: String
        get() = makePath(rootDir, "devices", deviceId, "exchange")

    private val inDir: String
        get() = makePath(exchangeDir, "in")

    private val oldInDir: String
        get() = makePath(inDir, "old")

    private val outDir: String
        get() = makePath(exchangeDir, "out")

    private val outToirDir: String
        get() = makePath(outDir, "toir")

    /**
     * Each path becomes a Folder named by its last segment, so inDir gives a folder named "in".
     * Building this list reads deviceId, so tryConnect throws after connecting when the id is
     * null.
     */
    private val defaultDirs: List<ExchangeItem.Folder>
        get() = listOfNotNull(rootDir, rootImagesDir, rootPreviewsDir, exchangeDir, inDir, oldInDir, outDir, outToirDir)
            .map { ExchangeItem.Folder(it, it.substringAfterLast("/")) }

    /**
     * Opens a fresh client, runs fn only if the connection succeeded, and always disconnects
     * afterwards, even when fn throws. Any exception other than cancellation, including one from
     * building the client, connecting or disconnecting, becomes a Failure instead of escaping.
     */
    suspend fun <T> whileConnected(
        settings: FtpExchangeSettingsEntity = settingsManager.exchange.ftpSettings!!,
        fn: suspend (ExchangeFtpClient) -> Either<Failure, T>,
    ): Either<Failure, T> = try {
        // A new client is built for every call and is never reused between calls.
        val client = getClientBySettings(settings)
        try {
            // When connect returns false, fn is never run and the result is a ConnectError with no
            // cause; the finally block still disconnects.
            if (!client.tryConnect()) {
                Failure.Exchange.Ftp.ConnectError().toLeft()
            } else {
                // fn gets the client only for the length of this call and must not keep it,
                // because it is disconnected as soon as fn returns.
                fn(client)
            }
        } finally {
            // Runs after a Right, a Left or an exception, so every connection opened here is
            // closed before the result is returned.
            client.disconnect()
        }
    } catch (e: FileNotFoundException) {
        Failure.Exchange.Ftp.FileNotFound(e).toLeft()
    } catch (e: UnknownHostException) {
        Failure.Exchange.Ftp.UnknownHost(e).toLeft()
    } catch (e: ConnectException) {
        Failure.Exchange.Ftp.ConnectError(e).toLeft()
    } catch (e: SocketTimeoutException) {
        Failure.Exchange.Ftp.SocketTimeout(e).toLeft()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        Failure.Exchange.Ftp.UnknownError(e).toLeft()
    }

    /**
     * Copies the local file into outDir under the same name, so "report.xml" lands at outDir plus
     * "report.xml". The Boolean comes straight from writeToFile.
     */
    fun uploadOutgoingFile(client: ExchangeFtpClient, file: File): Either<Failure, Boolean> = with(client) { try {
        writeToFile(
            file = ExchangeItem.File(makePath(outDir, file.name), file.name),
            source = file,
        ).toRight()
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
    } }

    /**
     * Lists inDir and keeps only files whose name without extension ends with the type's
     * fileNamePart. If fileNamePart were "_a", then "x_a.xml" would be kept and "x.xml" dropped. A
     * null type or a null fileNamePart keeps every file.
     */
    fun getExchangeFiles(client: ExchangeFtpClient, type: ExchangeFileType?): Either<Failure, List<ExchangeItem.File>> = with(client) { try {
        getFiles(ExchangeItem.Folder(inDir, "in")) { file ->
            file is ExchangeItem.File &&
                    (type?.fileNamePart?.let { file.nameWithoutExtension.endsWith(it) } ?: true)
        }.filterIsInstance<ExchangeItem.File>().toRight()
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
    } }

    /**
     * Moves an incoming file into in/old under the same name. The result is the Boolean from
     * rename.
     */
    fun moveFileToOldDir(client: ExchangeFtpClient, file: ExchangeItem.File): Either<Failure, Boolean> = with(client) { try {
        val newFile = ExchangeItem.File(makePath(oldInDir, file.name), file.name)
        // Clears any earlier copy with the same name in in/old so the rename does not collide with
        // it. The Boolean returned by delete is not checked, so a missing target does not stop the
        // rename.
        delete(newFile)
        rename(from = file, to = newFile).toRight()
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
    } }

    /**
     * Returns only the subfolders of the folder that getImageDirByImageSource resolves from the
     * source and rootDir. Files in that folder are left out.
     */
    fun getImageDirs(
        client: ExchangeFtpClient,
        imageSource: ExchangeItemSource.BookItem,
    ): Either<Failure, List<ExchangeItem.Folder>> = with(client) { try {
        val dir = getImageDirByImageSource(imageSource, rootDir)
        getFiles(
            folder = ExchangeItem.Folder(dir, getExchangeItemSourceName(imageSource)),
            predicate = { it is ExchangeItem.Folder },
        ).filterIsInstance<ExchangeItem.Folder>().toRight()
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
    } }

    /**
     * Resolves the image folder for one source id and keeps files whose extension, lowercased, is
     * jpeg, jpg or png. For example "A.JPG" is kept and "a.gif" is dropped.
     */
    fun getImageFilesById(
        client: ExchangeFtpClient,
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
    ): Either<Failure, List<ExchangeItem.File>> = with(client) { try {
        val dir = getImageDirByImageSource(imageSource, rootDir, sourceId)

        getFiles(
            folder = ExchangeItem.Folder(dir, sourceId),
            predicate = { file ->
                file is ExchangeItem.File && file.extension.lowercase() in listOf(
                    "jpeg",
                    "jpg",
                    "png"
                )
            },
        ).filterIsInstance<ExchangeItem.File>().toRight()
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
    } }

    /**
     * Does the same as getImageDirs, but resolves the folder with getPreviewDirByImageSource.
     */
    fun getPreviewDirs(
        client: ExchangeFtpClient,
        imageSource: ExchangeItemSource.BookItem,
    ): Either<Failure, List<ExchangeItem.Folder>> = with(client) { try {
        val dir = getPreviewDirByImageSource(imageSource, rootDir)

        getFiles(
            folder = ExchangeItem.Folder(dir, getExchangeItemSourceName(imageSource)),
            predicate = { it is ExchangeItem.Folder },
        ).filterIsInstance<ExchangeItem.Folder>().toRight()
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
    } }

    /**
     * Does the same as getImageFilesById, with the folder resolved by getPreviewDirByImageSource
     * and the same three-extension filter.
     */
    fun getPreviewFilesById(
        client: ExchangeFtpClient,
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
    ): Either<Failure, List<ExchangeItem.File>> = with(client) { try {
        val dir = getPreviewDirByImageSource(imageSource, rootDir, sourceId)

        getFiles(
            folder = ExchangeItem.Folder(dir, sourceId),
            predicate = { file ->
                file is ExchangeItem.File && file.extension.lowercase() in listOf(
                    "jpeg",
                    "jpg",
                    "png"
                )
            },
        ).filterIsInstance<ExchangeItem.File>().toRight()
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
    } }

    /**
     * Lists only the files, not the subfolders, in the operation-log upload folder that is
     * resolved beneath outDir.
     */
    fun getOperationLogOutgoingFiles(
        client: ExchangeFtpClient,
        operationSource: ExchangeItemSource.OperationItem,
    ): Either<Failure, List<ExchangeItem.File>> = with(client) { try {
        val dir = getOperationLogUnloadDir(operationSource, outDir)
        getFiles(
            folder = ExchangeItem.Folder(dir, getExchangeItemSourceName(operationSource)),
            predicate = { it is ExchangeItem.File },
        ).filterIsInstance<ExchangeItem.File>().toRight()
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
    } }

    /**
     * Uploads a local directory tree into the remote image folder for the source. A false result
     * can also mean the local directory was empty or could not be listed.
     */
    fun uploadBookImagesDirectoryByImageSource(
        client: ExchangeFtpClient,
        sourceDirectory: File,
        imageSource: ExchangeItemSource.BookItem,
    ): Either<Failure, Boolean> = with(client) { try {
        val dir = getImageDirByImageSource(imageSource, rootDir)
        val uploadDir = ExchangeItem.Folder(dir, getExchangeItemSourceName(imageSource))
        uploadDirectory(sourceDirectory, uploadDir).toRight()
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
    } }

    /**
     * Uploads a local directory tree into the operation's image folder under outDir, using
     * operationId as the folder name. The result has the same meaning as the Boolean from
     * uploadDirectory.
     */
    fun uploadOperationLogImagesDirectory(
        client: ExchangeFtpClient,
        directory: File,
        operationSource: ExchangeItemSource.OperationItem,
        operationId: String,
    ): Either<Failure, Boolean> = with(client) { try {
        val imageUnloadDir = getOperationLogImageUnloadDir(operationSource, outDir, operationId)
        val uploadDir = ExchangeItem.Folder(imageUnloadDir, operationId)
        uploadDirectory(directory, uploadDir).toRight()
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
    } }

    /**
     * Writes one photo into the operation's image folder under its local name. The result is the
     * Boolean from writeToFile.
     */
    fun uploadOperationLogPhotoFile(
        client: ExchangeFtpClient,
        operationSource: ExchangeItemSource.OperationItem,
        operationId: String,
        file: File,
    ): Either<Failure, Boolean> = with(client) { try {
        val imageUnloadDir = getOperationLogImageUnloadDir(operationSource, outDir, operationId)
        // The folder is created before the write; writeToFile does not create folders.
        createFolder(ExchangeItem.Folder(imageUnloadDir, getExchangeItemSourceName(operationSource)))
        writeToFile(
            file = ExchangeItem.File(makePath(imageUnloadDir, file.name), file.name),
            source = file,
        ).toRight()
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
    } }

    /**
     * Writes a text as a file in the operation-log folder under outDir. An unknown or unsupported
     * encoding.code makes Charset.forName throw, which is reported as UnknownError before anything
     * is written.
     */
    fun unloadOperationLogFile(
        client: ExchangeFtpClient,
        operationSource: ExchangeItemSource.OperationItem,
        fileName: String,
        text: String,
        encoding: Encoding,
    ): Either<Failure, Boolean> = with(client) { try {
        val operationLogUnloadDir = getOperationLogUnloadDir(operationSource, outDir)
        // The folder is created before the write; writeToFile does not create folders.
        createFolder(ExchangeItem.Folder(operationLogUnloadDir, getExchangeItemSourceName(operationSource)))
        writeToFile(
            file = ExchangeItem.File(makePath(operationLogUnloadDir, fileName), fileName),
            source = text,
            encoding = Charset.forName(encoding.code),
        ).toRight()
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
    } }

    /**
     * Recursively copies a local directory, entries in listFiles order. A null listing (not a
     * directory, or an I/O error) or an empty one returns false and creates nothing remotely.
     * Otherwise the result is the Boolean of the last entry only, so [true, false, true] gives
     * true.
     */
    private fun ExchangeFtpClient.uploadDirectory(source: File, directory: ExchangeItem.Folder): Boolean {
        return source.listFiles()?.let { files ->
            files.takeIf(Array<File>::isNotEmpty)?.let {
                // The target folder is created only once entries are known to exist, so empty
                // local directories produce no remote folder here.
                createFolder(directory)
                files.map { file ->
                    val newFilePath = makePath(directory.absolutePath, file.name)

                    if (file.isFile) {
                        val newFile = ExchangeItem.File(newFilePath, file.name)
                        writeToFile(newFile, file)
                    } else {
                        val newFolder = ExchangeItem.Folder(newFilePath, file.name)
                        // Created here as well because the recursive call below returns without
                        // creating anything when the subdirectory is empty. This keeps empty
                        // subfolders present on the server.
                        createFolder(newFolder)
                        uploadDirectory(file, newFolder)
                    }
                }.lastOrNull() ?: false
            }
        } ?: false
    }

    /**
     * Null settings fall back to an empty address, login and password and to port 21. FTPS is
     * chosen only when useFtps is exactly true, so null means plain FTP. The implicit flag is used
     * only by the FTPS client.
     */
    private fun getClientBySettings(settings: FtpExchangeSettingsEntity): ExchangeFtpClient {
        val address = settings.address ?: ""
        val port = settings.port ?: 21
        val login = settings.login ?: ""
        val password = settings.password ?: ""
        val isImplicit = settings.useImplicitFtps ?: false

        return if (settings.useFtps == true) {
            FtpsClient(address, port, login, password, 5, 120, isImplicit)
        } else {
            FtpClient(address, port, login, password, 5, 120)
        }
    }

    /**
     * The default folder tree is created only after a successful connect. The returned value is
     * the connect result alone, whatever createFolder returns.
     */
    private fun ExchangeFtpClient.tryConnect(): Boolean = connect().also { success ->
        if (success) createFolder(*defaultDirs.toTypedArray())
    }
}
