/*
 * Declares the contract for the app's on-disk storage: fixed directory locations, listing the
 * files in them, creating files for exchange, images and logs, moving or deleting files and
 * directories, and finding license files. Members report failure in three ways. Some declare
 * IOException, some return a Boolean, and verifyAppDirs and saveZipFileToDownloadFolder return
 * Either<Failure, ...>. Callers must handle each member in its own style.
 */
package com.galnodex.datamobile.toir.data.sources

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.Encoding
import java.io.File
import java.io.IOException

interface FileStorage {
    fun getIncomingFiles(): List<File>
    fun getOutgoingFiles(): List<File>
    fun getSoundList(): List<File>
    fun getCertificateFiles(): List<File>

    fun rootPath(): String

    fun exchangePath(): String

    fun databasePath(): String

    fun soundsPath(): String

    fun emulatorResponsePath(): String

    fun logsPath(): String

    @Throws(IOException::class)
    fun createIncomingFile(fileName: String): File

    fun createPreviewFile(dirPath: String, sourceId: String, fileName: String): File

    fun createImageFile(dirPath: String, sourceId: String, fileName: String): File

    fun writeExchangeLog(name: String, message: String)

    fun writeCloudLog(name: String, message: String)

    fun writeStringInLogFile(message: String)

    fun outPath(): String

    /**
     * Unlike createOutgoingFile, this variant also takes the text and an Encoding, so the caller
     * chooses both the content and its character encoding.
     */
    fun createOutgoingFileWithContent(
        fileName: String,
        content: String,
        encoding: Encoding,
    ): File

    fun createTemporaryFileWithContent(
        fileName: String,
        content: String,
        encoding: Encoding,
    ): File

    @Throws(IOException::class)
    fun createOutgoingFile(fileName: String): File

    fun getFilesInPath(path: String): List<File>

    fun deleteFile(file: File): Boolean

    @Throws(IOException::class)
    fun scanDirToRefresh(dirPath: String)

    fun saveFile(file: File)

    fun deleteDirectory(directory: File): Boolean

    /**
     * Reports success as a Boolean instead of throwing, like deleteFile, deleteDirectory and
     * moveFiles.
     */
    fun moveFile(fromFile: File, toFile: File): Boolean

    fun moveFiles(fromDir: File, toDir: File): Boolean

    fun verifyAppDirs(): Either<Failure, UseCase.None>

    @Throws(IOException::class)
    fun createFileInPath(path: String, fileName: String): File

    fun copyPhotosToOutDir(dirFrom: File, dirTo: File): Boolean

    fun saveZipFileToDownloadFolder(zipFile: File): Either<Failure, File>

    fun checkSoundFolders()

    fun lifetimeLicenseFile(): File

    fun cloudLicenseFile(): File

    fun isCloudLicenseFileExist(): Boolean

    fun isLifetimeLicenseFileExist(): Boolean
}
