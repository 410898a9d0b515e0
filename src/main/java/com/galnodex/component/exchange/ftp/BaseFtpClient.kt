/*
 * Implements the ExchangeFtpClient operations on top of an Apache Commons Net FTPClient held in
 * client. connect logs in with the stored credentials, sets binary stream transfers and records
 * the server's working directory in initialFolder. Most operations then join initialFolder with an
 * item's absolutePath through makePath, so item paths are taken relative to that directory. While
 * client is null, operations mostly fall back to false, an empty list or null. disconnect logs out
 * and clears both client and initialFolder, so the other operations belong between connect and
 * disconnect.
 */
package com.galnodex.component.exchange.ftp

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.makePath
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

abstract class BaseFtpClient(
    private val login: String,
    private val password: String,
    private val controlKeepAliveTimeoutSec: Int? = null,
) : ExchangeFtpClient {
    /**
     * Null before a client is assigned and after disconnect; every call on it is null-safe, so a
     * missing client turns results into false, null or an empty list.
     */
    protected var client: FTPClient? = null
    /**
     * Base for item paths: for example, with "/" as separator, initialFolder "/home/" and path
     * "/a" become "/home" and "a" in makePath and join to "/home/a".
     */
    private var initialFolder: String? = null

    override fun isConnected() = client?.isConnected ?: false

    /**
     * Returns only the login result; the settings calls and the directory lookup that follow do
     * not change it. Passive mode is set before login and the transfer settings after it.
     */
    override fun connect(): Boolean {
        client?.enterLocalPassiveMode()
        val result = client?.login(login, password) ?: false
        client?.setFileType(FTP.BINARY_FILE_TYPE)
        client?.setFileTransferMode(FTP.STREAM_TRANSFER_MODE)
        // A null timeout becomes 0; otherwise the value in seconds is passed as is.
        client?.controlKeepAliveTimeout = (controlKeepAliveTimeoutSec?.toLong() ?: 0L)
        // Read after login so it is the directory the session starts in; it stays null when client
        // is null.
        initialFolder = client?.printWorkingDirectory()
        return result
    }

    override fun disconnect() {
        try {
            client?.logout()
        } catch (e: IOException) {
            // The server may already have closed the connection.
        }
        client?.disconnect()
        // With client cleared, a later connect on this instance returns false until client is
        // assigned again.
        client = null
        initialFolder = null
    }

    /**
     * Each folder is built segment by segment from initialFolder; the result is true only if every
     * folder ends in a successful change into its last segment, and an empty argument list gives
     * true.
     */
    override fun createFolder(vararg folder: ExchangeItem.Folder): Boolean {
        return folder.map { item ->
            val currentDir = client?.printWorkingDirectory()
            client?.changeWorkingDirectory(makePath(initialFolder))
            val result = makePath(item.absolutePath)
                .split(File.separator)
                .filter { it.isNotEmpty() }
                .map { folderName ->
                    client?.makeDirectory(folderName)
                    // makeDirectory's result is ignored so existing segments are accepted, and the
                    // change into the segment decides success. For "/a/b" this runs make a, cd a,
                    // make b, cd b, and the last cd is the folder's result.
                    client?.changeWorkingDirectory(folderName) ?: false
                }
                .lastOrNull() ?: false
            client?.changeWorkingDirectory(currentDir)
            result
        }.all { it }
    }

    override fun delete(item: ExchangeItem): Boolean {
        val fullPath = makePath(initialFolder, item.absolutePath)
        return when (item) {
            is ExchangeItem.File -> client?.deleteFile(fullPath) ?: false
            is ExchangeItem.Folder -> deleteFolderRecursively(fullPath)
        }
    }

    override fun rename(from: ExchangeItem, to: ExchangeItem) =
        client?.rename(
            makePath(initialFolder, from.absolutePath),
            makePath(initialFolder, to.absolutePath)
        ) ?: false

    /**
     * Deletes children depth first, then the folder itself; all stops at the first failing child,
     * and the folder is then left in place.
     */
    private fun deleteFolderRecursively(absoluteFolderPath: String): Boolean {
        val listFiles = client?.listFiles(absoluteFolderPath)
        return if (listFiles.isNullOrEmpty()) {
            client?.removeDirectory(absoluteFolderPath) ?: false
        } else {
            listFiles.all { file: FTPFile ->
                val path = absoluteFolderPath + File.separator + file.name
                if (file.isDirectory) {
                    deleteFolderRecursively(path)
                } else {
                    client?.deleteFile(path) ?: false
                }
            } && (client?.removeDirectory(absoluteFolderPath) ?: false)
        }
    }

    /**
     * Lists relative to initialFolder but builds the returned paths from folder.absolutePath, so
     * the items can be passed back to this class's other methods. A null listing gives an empty
     * list.
     */
    override fun getFiles(
        folder: ExchangeItem.Folder,
        predicate: (ExchangeItem) -> Boolean,
    ): List<ExchangeItem> {
        val files = client?.listFiles(makePath(initialFolder, folder.absolutePath))
        return files?.map { file: FTPFile ->
            val absolutePath = makePath(folder.absolutePath, file.name)
            // Anything that is not a regular file, such as a directory or a link, becomes a
            // Folder.
            if (file.isFile)
                ExchangeItem.File(absolutePath, file.name)
            else
                ExchangeItem.Folder(absolutePath, file.name)
        }?.filter(predicate) ?: emptyList()
    }

    private fun writeStream(
        file: ExchangeItem.File,
        inputStream: InputStream,
        overwrite: Boolean,
    ): Boolean {
        if (overwrite) {
            // The delete result is ignored, so a missing old file does not stop the write.
            client?.deleteFile(makePath(initialFolder, file.absolutePath))
        }
        // use closes the stream even when storeFile throws; a null client yields false.
        return inputStream.use { stream ->
            client?.storeFile(makePath(initialFolder, file.absolutePath), stream)
        } ?: false
    }

    /**
     * Opens the local file as a stream, which writeStream closes.
     */
    override fun writeToFile(
        file: ExchangeItem.File,
        source: File,
        overwrite: Boolean,
    ) = writeStream(file, source.inputStream(), overwrite)

    /**
     * Encodes the text with the given charset and uploads those bytes.
     */
    override fun writeToFile(
        file: ExchangeItem.File,
        source: String,
        encoding: Charset,
        overwrite: Boolean,
    ) = writeStream(file, source.byteInputStream(encoding), overwrite)

    override fun downloadFile(source: ExchangeItem.File, destination: File): Boolean {
        // When the remote stream is null, false is returned and the destination is not created.
        val remoteStream = client?.retrieveFileStream(makePath(initialFolder, source.absolutePath))
            ?: return false
        // Both streams are closed before the transfer is completed.
        FileOutputStream(destination).use { outputStream ->
            remoteStream.use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        // completePendingCommand reads the server reply that ends the transfer begun by
        // retrieveFileStream, and its result is returned.
        return client?.completePendingCommand() ?: false
    }

    /**
     * Returns the whole file as text, or null when no stream opens; the transfer is then
     * completed, but the result of that step is ignored.
     */
    override fun readFile(source: ExchangeItem.File, encoding: Charset) =
        client?.retrieveFileStream(makePath(initialFolder, source.absolutePath))
            ?.use { inputStream -> inputStream.bufferedReader(encoding).readText() }
            ?.also { client?.completePendingCommand() }
}
