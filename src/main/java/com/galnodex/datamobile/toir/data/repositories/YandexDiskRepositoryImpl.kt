/*
 * Moves exchange files between the device and a Yandex Disk account, inside a fixed folder tree
 * under /DMTOIR that includes a per-device branch keyed by the device id from settings. Each
 * public operation builds a fresh client from the stored token and connects through connectSafety,
 * which also creates all default folders on success. It then lists, uploads, downloads or deletes
 * items. Local files are created, saved and deleted through FileRepository, and the suspend
 * methods report per-file progress into a shared flow. Results are Either values:
 * FileNotFoundException becomes a local FileNotFound failure and any other exception becomes a
 * Yandex Disk MainError.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.component.exchange.yadisk.ExchangeYandexDiskClient
import com.galnodex.component.exchange.yadisk.YandexDiskClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.deleteIfExist
import com.galnodex.datamobile.toir.extensions.extension
import com.galnodex.datamobile.toir.extensions.makePath
import com.galnodex.datamobile.toir.extensions.nameWithoutExtension
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import java.io.FileNotFoundException

/**
 * serverUrl falls back to the client's default server URL, so only settingsManager and
 * fileRepository must be supplied.
 */
class YandexDiskRepositoryImpl(
    val settingsManager: SettingsManager,
    val fileRepository: FileRepository,
    private val serverUrl: String = YandexDiskClient.DEFAULT_SERVER_URL,
) : BaseYandexDiskRepository(), YandexDiskRepository {

    /**
     * Throws when settings hold no device id. Every path from thisDevice downward uses it, and
     * defaultDirs lists those paths, so a missing id makes any connected operation fail with a
     * generic Exception, which the callers' catch blocks turn into MainError.
     */
    private val deviceId: String
        get() = settingsManager.app.deviceId ?: throw Exception("DeviceID is null")

    // Paths are built on every access, so the device id is read only when needed
    private val rootFolder = "/DMTOIR"
    /**
     * Shared branch under the root, independent of the device id.
     */
    private val devices get() = rootFolder.makePath("devices")
    private val resources get() = rootFolder.makePath("resources")
    private val images get() = resources.makePath("images")
    private val books get() = images.makePath("books")
    private val units get() = books.makePath("units")
    private val nodes get() = books.makePath("nodes")
    private val previews get() = resources.makePath("previews")
    /**
     * Per-device branch, and the only place deviceId is read; exchange, in, out and outToir all
     * sit below it.
     */
    private val thisDevice get() = devices.makePath(deviceId)
    private val exchange get() = thisDevice.makePath("exchange")
    /**
     * Backticks are needed because in is a Kotlin keyword.
     */
    private val `in` get() = exchange.makePath("in")
    private val out get() = exchange.makePath("out")
    private val outToir get() = out.makePath("toir")

    /**
     * Parents come before their children in this list, so when connectSafety creates the folders
     * in order, each parent already exists. No entry can be null, so listOfNotNull keeps all
     * thirteen. The folder name is the last path segment: "/DMTOIR" gives "DMTOIR".
     */
    override fun defaultDirs(): List<ExchangeItem.Folder> = listOfNotNull(
        rootFolder, resources,
        images, books, units, nodes, previews,
        devices, thisDevice, exchange, `in`, out,
        outToir,
    ).map { path ->
        ExchangeItem.Folder(path, path.substringAfterLast("/"))
    }

    /**
     * Uploads a local operation log into its source-specific folder under out. Right(false) means
     * the connection failed and nothing was sent, and the caller's isDeleteFile is then ignored.
     */
    override fun unloadOperationLogFile(
        operationSource: ExchangeItemSource.OperationItem,
        operationId: String?,
        file: File,
        isDeleteFile: Boolean
    ): Either<Failure, Boolean> = try {
        // The getter builds a new client on every access, so the instance is kept here so that
        // connect, createFolder and writeToFile all use the same connected client.
        val yandex = yandexDiskClient
        yandex.connectSafety().let { isConnectSuccess ->
            if (isConnectSuccess) {
                // The source-to-folder mapping comes from the base repository and is rooted at
                // this device's out folder.
                val destinationPath = getOperationLogUnloadDir(operationSource, out)
                // The folder is created before the write so the target directory exists; the
                // folder item carries the source's display name.
                yandex.createFolder(
                    ExchangeItem.Folder(destinationPath, getExchangeItemSourceName(operationSource))
                )
                // The remote file keeps the local file's name inside the destination folder.
                yandex.writeToFile(
                    ExchangeItem.File(
                        destinationPath.makePath(file.name), file.name
                    ), file
                )
            }
            // Runs only when the upload ran; the Boolean reports only whether the connection
            // succeeded. If the write throws, this line is not reached and the file is kept.
            if (isConnectSuccess && isDeleteFile) fileRepository.deleteFile(file)
            Either.Right(isConnectSuccess)
        }
    } catch (e: FileNotFoundException) {
        // This clause comes before the general Exception clause so a missing local file is
        // reported as FileNotFound rather than as a Yandex Disk error.
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        // Every other failure, including one from deviceId or createFolder, is wrapped with its
        // cause.
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Same flow as the log upload, except the destination also depends on operationId, so images
     * for different operations land in different folders under out.
     */
    override fun unloadOperationLogImageFile(
        operationSource: ExchangeItemSource.OperationItem,
        operationId: String?,
        file: File,
        isDeleteFile: Boolean,
    ): Either<Failure, Boolean> = try {
        val yandex = yandexDiskClient
        yandex.connectSafety().let { isConnectSuccess ->
            if (isConnectSuccess) {
                val destinationPath = getOperationLogImageUnloadDir(
                    operationSource, out, operationId
                )
                // The folder item is named after the file, not the source; the path alone decides
                // where the folder is created.
                yandex.createFolder(
                    ExchangeItem.Folder(destinationPath, file.name)
                )
                yandex.writeToFile(
                    ExchangeItem.File(
                        destinationPath.makePath(file.name), file.name
                    ), file
                )
            }
            // Runs only when the upload ran; if the write throws, the file is kept.
            if (isConnectSuccess && isDeleteFile) fileRepository.deleteFile(file)
            Either.Right(isConnectSuccess)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Book images go to the shared resources branch under rootFolder, not the device's out folder,
     * and imageId selects the subfolder.
     */
    override fun unloadBookImageFile(
        imageSource: ExchangeItemSource.BookItem,
        imageId: String,
        file: File,
        isDeleteFile: Boolean
    ): Either<Failure, Boolean> = try {
        val yandex = yandexDiskClient
        yandex.connectSafety().let { isConnectSuccess ->
            if (isConnectSuccess) {
                val destinationPath =
                    getImageDirByImageSource(imageSource, rootFolder, imageId)
                yandex.createFolder(
                    ExchangeItem.Folder(destinationPath, file.name)
                )
                yandex.writeToFile(
                    ExchangeItem.File(
                        destinationPath.makePath(file.name), file.name
                    ), file
                )
            }
            // Runs only when the upload ran; if the write throws, the file is kept.
            if (isConnectSuccess && isDeleteFile) fileRepository.deleteFile(file)
            Either.Right(isConnectSuccess)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Deletes every remote log whose name contains fileName, ignoring case. For example, "log1"
     * matches both "LOG1.txt" and "log12.txt". Because of also, Right carries the connection
     * result even when nothing matched.
     */
    override fun deleteOperationLogFile(
        fileName: String,
        operationSource: ExchangeItemSource.OperationItem
    ): Either<Failure, Boolean> = try {
        val yandex = yandexDiskClient
        yandex.connectSafety().also { isConnectSuccess ->
            if (isConnectSuccess) {
                // The filter and the loop both check for ExchangeItem.File, so folders with
                // matching names are never deleted.
                yandex.getFiles(
                    ExchangeItem.Folder(
                        getOperationLogUnloadDir(operationSource, out),
                        getExchangeItemSourceName(operationSource)
                    )
                ) { file ->
                    file is ExchangeItem.File && file.name.contains(fileName, true)
                }.forEach { file ->
                    if (file is ExchangeItem.File) yandex.delete(file)
                }
            }
        }.let { Either.Right(it) }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Downloads .dm files from this device's in folder. The extension match ignores case. When
     * fileType has a name part, the name without extension must end with it, so with part "toir"
     * the file "a_TOIR.dm" is accepted. A null fileType or null part accepts every .dm file.
     */
    override suspend fun downloadIncomingFilesToLocalDir(
        progressListener: MutableSharedFlow<LoadingProgress>,
        fileType: ExchangeFileType?
    ): Either<Failure, Boolean> = try {
        progressListener.emit(LoadingProgress.YandexDiskProgress.Connecting)
        // Inside run the client is the innermost receiver, so the unqualified getFiles,
        // downloadFile and delete below call the client, not this repository's methods.
        yandexDiskClient.run {
            val isConnectSuccess = connectSafety()
            if (isConnectSuccess) {
                progressListener.emit(LoadingProgress.YandexDiskProgress.Connected)
                getFiles(
                    ExchangeItem.Folder(`in`, "in")
                ) { file ->
                    file is ExchangeItem.File &&
                            file.extension.equals("dm", ignoreCase = true) &&
                            (fileType?.fileNamePart?.let { toirFilePart ->
                                file.nameWithoutExtension.endsWith(toirFilePart, ignoreCase = true)
                            } ?: true)
                }.forEach { exchangeItem ->
                    val exchangeFile = exchangeItem as ExchangeItem.File
                    // The remote name is reused for the local incoming file and for the progress
                    // events.
                    val fileName = exchangeFile.name

                    progressListener.emit(
                        LoadingProgress.YandexDiskProgress.File.DownloadInProcess(fileName)
                    )

                    val completeFile = fileRepository.createIncomingFile(fileName)
                    // Any stale local copy is removed first, so the exists() check below reflects
                    // only this download.
                    completeFile.deleteIfExist()

                    // An exception here is not caught per file: it stops the loop and becomes a
                    // Left for the whole call, and the remaining files stay on the disk.
                    downloadFile(exchangeFile, completeFile)
                    fileRepository.saveFile(completeFile)

                    // Success is judged by whether the local file exists. The remote file is
                    // deleted only then, so a failed download stays on the disk for the next run.
                    if (completeFile.exists()) {
                        delete(exchangeFile)
                        progressListener.emit(
                            LoadingProgress.YandexDiskProgress.File.DownloadFinished(fileName)
                        )
                    } else {
                        progressListener.emit(
                            LoadingProgress.YandexDiskProgress.File.DownloadFailed(fileName)
                        )
                    }
                }
            }
            // Right(false) means the connection failed and no file was looked at.
            Either.Right(isConnectSuccess)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Downloads one file on its own new connection. Right(true) means the client connected and its
     * download returned without throwing; Right(false) means nothing was attempted.
     */
    override fun downloadFile(
        source: ExchangeItem.File,
        destination: File
    ): Either<Failure, Boolean> = try {
        val yandex = yandexDiskClient
        yandex.connectSafety().also { isConnectSuccess ->
            if (isConnectSuccess) yandex.run { downloadFile(source, destination) }
        }.let { isConnectSuccess ->
            Either.Right(isConnectSuccess)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Uploads every outgoing local file into this device's out folder and deletes each one after
     * its write succeeds.
     */
    override suspend fun unloadExchangeFiles(
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, UseCase.None> = try {
        progressListener.emit(LoadingProgress.YandexDiskProgress.Connecting)
        yandexDiskClient.run {
            val isConnectSuccess = connectSafety()
            if (isConnectSuccess) {
                progressListener.emit(LoadingProgress.YandexDiskProgress.Connected)

                // return@run makes the when the result of run, so a failed outgoing-file lookup is
                // passed on as its own Left.
                return@run when (val outgoingFiles = fileRepository.getOutgoingFiles()) {
                    is Either.Left -> Either.Left(outgoingFiles.a)
                    is Either.Right -> {
                        outgoingFiles.b.forEach { file ->
                            progressListener.emit(
                                LoadingProgress.YandexDiskProgress.File.UploadInProcess(file.nameWithoutExtension)
                            )
                            // The per-file try lets one failed upload be reported without stopping
                            // the others, and the failed file stays local because its deletion
                            // comes after the write.
                            try {
                                createFolder(ExchangeItem.Folder(out, file.name))
                                writeToFile(ExchangeItem.File(out.makePath(file.name), file.name), file)
                                fileRepository.deleteFile(file)
                                progressListener.emit(
                                    LoadingProgress.YandexDiskProgress.File.UploadFinished(file.nameWithoutExtension)
                                )
                            } catch (e: Exception) {
                                progressListener.emit(
                                    LoadingProgress.YandexDiskProgress.File.UploadFailed(file.nameWithoutExtension)
                                )
                            }
                        }
                        UseCase.None.toRight()
                    }
                }
            }
            // Reached only when the connection failed, so that case also returns Right(None),
            // which the result cannot tell apart from a run that uploaded files.
            Either.Right(UseCase.None)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Lists the per-item image folders for a book source. The connection result is discarded, so
     * the listing is tried either way, and any error it throws becomes MainError.
     */
    override fun getImageDirs(imageSource: ExchangeItemSource.BookItem): Either<Failure, List<ExchangeItem.Folder>> =
        try {
            val path = getImageDirByImageSource(imageSource, rootFolder)
            val sourceName = getExchangeItemSourceName(imageSource)
            yandexDiskClient.run {
                connectSafety()
                val folder = ExchangeItem.Folder(path, sourceName)
                // The predicate keeps only folders, and the safe cast in mapNotNull narrows the
                // list to ExchangeItem.Folder.
                val localFiles = getFiles(folder) { it is ExchangeItem.Folder }
                Either.Right(localFiles.mapNotNull { it as? ExchangeItem.Folder })
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Either.Left(Failure.Exchange.Local.FileNotFound)
        } catch (e: Exception) {
            e.printStackTrace()
            Either.Left(Failure.Exchange.YandexDisk.MainError(e))
        }

    /**
     * Lists one item's image files. The extension is lowercased before comparison, so "A.JPG"
     * passes and "a.gif" does not.
     */
    override fun getImageFilesById(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String
    ): Either<Failure, List<ExchangeItem.File>> = try {
        val path = getImageDirByImageSource(imageSource, rootFolder, sourceId)
        yandexDiskClient.run {
            connectSafety()

            val folder = ExchangeItem.Folder(path, sourceId)

            val localFiles = getFiles(folder) { file ->
                file is ExchangeItem.File && arrayOf("jpeg", "jpg", "png").contains(file.extension.lowercase())
            }
            Either.Right(localFiles.mapNotNull { it as? ExchangeItem.File })
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Works like getImageDirs but walks the previews branch, found through
     * getPreviewDirByImageSource.
     */
    override fun getPreviewDirs(imageSource: ExchangeItemSource.BookItem): Either<Failure, List<ExchangeItem.Folder>> =
        try {
            val path = getPreviewDirByImageSource(imageSource, rootFolder)
            val sourceName = getExchangeItemSourceName(imageSource)
            yandexDiskClient.run {
                connectSafety()
                val folder = ExchangeItem.Folder(path, sourceName)
                val localFiles = getFiles(folder) { it is ExchangeItem.Folder }
                Either.Right(localFiles.mapNotNull { it as? ExchangeItem.Folder })
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Either.Left(Failure.Exchange.Local.FileNotFound)
        } catch (e: Exception) {
            e.printStackTrace()
            Either.Left(Failure.Exchange.YandexDisk.MainError(e))
        }

    /**
     * Works like getImageFilesById for previews, with the same jpeg, jpg and png filter.
     */
    override fun getPreviewFilesById(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String
    ): Either<Failure, List<ExchangeItem.File>> = try {
        val path = getPreviewDirByImageSource(imageSource, rootFolder, sourceId)
        yandexDiskClient.run {
            connectSafety()
            val folder = ExchangeItem.Folder(path, sourceId)
            val localFiles = getFiles(folder) { file ->
                file is ExchangeItem.File && arrayOf("jpeg", "jpg", "png").contains(file.extension.lowercase())
            }
            Either.Right(localFiles.mapNotNull { it as? ExchangeItem.File })
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.Local.FileNotFound)
    } catch (e: Exception) {
        e.printStackTrace()
        Either.Left(Failure.Exchange.YandexDisk.MainError(e))
    }

    /**
     * Only connect() is guarded: a connection failure prints its trace and returns false.
     */
    private fun ExchangeYandexDiskClient.connectSafety(): Boolean =
        kotlin.runCatching {
            connect()
            true
        }.getOrElse {
            it.printStackTrace()
            false
        }.also { isSuccess ->
            if (isSuccess) {
                // The folder tree is created on every successful connect. These calls are outside
                // runCatching, so a failing createFolder or a missing device id propagates to the
                // caller's catch instead of returning false.
                defaultDirs().forEach { dir -> createFolder(dir) }
            }
        }

    /**
     * A new client is built on every access and reads the token from settings each time; missing
     * settings or a missing token give an empty token through orEmpty.
     */
    private val yandexDiskClient: YandexDiskClient
        get() = YandexDiskClient(
            null,
            settingsManager.exchange.yandexDiskSettings?.token.orEmpty(),
            serverUrl
        )
}
