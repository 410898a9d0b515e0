/*
 * Lays out the app's working folders under the app-specific external files directory and does the
 * file work the rest of the app needs there: exchange in/out files, sound assets, license and
 * certificate files, image folders, logs and a backup copy in the public Downloads folder. Every
 * path is rebuilt from rootPath() through makePath on each call, so nothing is cached. The init
 * block creates the fixed folders as soon as the object is built, while log folders are made only
 * when a log is written. checkSoundFolders and the log writers print caught exceptions instead of
 * throwing, and saveZipFileToDownloadFolder turns them into Either.Left.
 */
package com.galnodex.datamobile.toir.data.sources

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.extensions.copyToFile
import com.galnodex.datamobile.toir.extensions.createDirIfNotExist
import com.galnodex.datamobile.toir.extensions.makePath
import com.galnodex.datamobile.toir.extensions.startScanAsDir
import com.galnodex.datamobile.toir.extensions.startScanAsFile
import com.galnodex.datamobile.toir.extensions.toFile
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets

class FileStorageImpl(private val context: Context) : FileStorage {

    override fun rootPath(): String {
        // getExternalFilesDir("") gives the app's own external files directory; the !! turns a
        // null result into a NullPointerException, and every other path in this class depends on
        // this one.
        return context.getExternalFilesDir("")!!.absolutePath
    }

    override fun exchangePath(): String {
        return makePath(rootPath(), "exchange")
    }

    private fun inPath(): String {
        return makePath(exchangePath(), "in")
    }

    override fun outPath(): String {
        return makePath(exchangePath(), "out")
    }

    override fun soundsPath(): String {
        return makePath(rootPath(), "resources", "sounds")
    }

    private fun systemPath(): String {
        return makePath(rootPath(), "system")
    }

    override fun databasePath(): String {
        return makePath(systemPath(), "database")
    }

    private fun licensePath(): String {
        return makePath(systemPath(), "license")
    }

    private fun lifetimeLicenseFileNamePath(): String {
        return makePath(licensePath(), "dmtoir.lic")
    }

    private fun cloudLicenseFileNamePath(): String {
        return makePath(licensePath(), "dmcloud_dmtoir.lic")
    }

    private fun certificatePath(): String {
        return makePath(systemPath(), "cert")
    }

    private fun emulatorPath(): String {
        return makePath(systemPath(), "emulator")
    }

    private fun emulatorExchangePath(): String {
        return makePath(emulatorPath(), "exchange")
    }

    override fun emulatorResponsePath(): String {
        return makePath(emulatorExchangePath(), "response")
    }

    override fun logsPath(): String {
        return makePath(exchangePath(), "logs")
    }

    private fun cloudLogPath(): String {
        return makePath(logsPath(), "cloud")
    }

    private fun networkLogPath(): String {
        return makePath(logsPath(), "network")
    }

    /**
     * The day folder name is a two-digit day, two-digit month and four-digit year joined by
     * underscores, in the device's default time zone; a new SimpleDateFormat is made per call, so
     * no formatter instance is shared between threads.
     */
    private fun todayCloudLogPath(): String {
        return makePath(cloudLogPath(), SimpleDateFormat("dd_MM_yyyy", Locale.getDefault()).format(Date()))
    }

    private fun todayExchangeLogPath(): String {
        return makePath(networkLogPath(), SimpleDateFormat("dd_MM_yyyy", Locale.getDefault()).format(Date()))
    }

    private fun errorLogFilePath(): String {
        return makePath(rootPath(), "errors.log")
    }

    /**
     * Runs while the object is being built; context is a constructor property, so it is already
     * set here.
     */
    init {
        verifyAppDirs()
    }

    /**
     * Creates seven fixed folders; the logs folders are not among them. The result is always
     * Right, since verifyAppDir reports nothing back.
     */
    override fun verifyAppDirs(): Either<Failure, UseCase.None> {
        verifyAppDir(inPath())
        verifyAppDir(outPath())
        verifyAppDir(soundsPath())
        verifyAppDir(databasePath())
        verifyAppDir(licensePath())
        verifyAppDir(certificatePath())
        verifyAppDir(emulatorResponsePath())
        return Either.Right(UseCase.None)
    }

    /**
     * Each folder is created if missing and then passed to startScanAsDir with the context.
     */
    private fun verifyAppDir(path: String) {
        val appDir = File(path)
        appDir.createDirIfNotExist()
        appDir.startScanAsDir(context)
    }

    override fun getSoundList(): List<File> {
        // listFiles returns null when the path is not a readable directory, which becomes an empty
        // list; the order of entries is not guaranteed.
        return soundsPath().toFile().listFiles()?.asList() ?: listOf()
    }

    override fun checkSoundFolders() {
        try {
            // Asset names under "sounds" map to same-named targets in soundsPath(). Only missing
            // targets are copied, so an existing file is never replaced even if the asset changed.
            // An exception ends the loop after printing and leaves earlier copies in place.
            val assetsFiles = context.assets.list("sounds")?.asList()?.map { File(soundsPath(), it) } ?: listOf()
            assetsFiles.filter { !it.exists() }.forEach {
                val inputStream = context.assets.open("sounds/${it.name}")
                inputStream.copyToFile(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveZipFileToDownloadFolder(zipFile: File): Either<Failure, File> {
        return try {
            // Below Android 10 the file is copied straight into Downloads/Toir/backup. Kotlin's
            // copyTo creates missing parent folders, and overwrite = true replaces an earlier
            // backup with the same name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val dest = makePath(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                    "Toir",
                    "backup"
                )
                val fileDestination = File(dest, zipFile.name)
                Either.Right(zipFile.copyTo(fileDestination, overwrite = true))
            } else {
                // From Android 10 on, the copy goes through MediaStore. A null resolver or a
                // failed insert gives Left without an exception.
                val resolver = context.contentResolver
                    ?: return Either.Left(Failure.Exchange.Local.LocalStorage())
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, zipFile.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        makePath(Environment.DIRECTORY_DOWNLOADS, "Toir", "backup")
                    )
                }
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    ?: return Either.Left(Failure.Exchange.Local.LocalStorage())
                val inputStream = FileInputStream(zipFile)
                inputStream.use { inp -> resolver.openOutputStream(uri).use { out -> inp.copyTo(out!!) } }
                // The DATA column is read back to learn the path the new entry actually got. If
                // the query returns no row, the expected Downloads/Toir/backup path is built
                // instead.
                val savedPath = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                    ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
                Either.Right(
                    if (savedPath != null) File(savedPath) else File(
                        makePath(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                            "Toir",
                            "backup"
                        ),
                        zipFile.name
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception on either branch, including a failed copy, becomes Left carrying that
            // exception.
            e.printStackTrace()
            Either.Left(Failure.Exchange.Local.LocalStorage(e))
        }
    }

    override fun isLifetimeLicenseFileExist(): Boolean {
        return lifetimeLicenseFile().exists()
    }

    override fun isCloudLicenseFileExist(): Boolean {
        return cloudLicenseFile().exists()
    }

    /**
     * Returns the expected location whether or not the file exists; the two is...Exist methods
     * check these same paths.
     */
    override fun lifetimeLicenseFile(): File {
        return File(lifetimeLicenseFileNamePath())
    }

    override fun cloudLicenseFile(): File {
        return File(cloudLicenseFileNamePath())
    }

    override fun getCertificateFiles(): List<File> {
        return certificatePath().toFile().listFiles()?.asList() ?: listOf()
    }

    /**
     * createNewFile returns false and does nothing when the file already exists. That result is
     * ignored, so an existing file comes back with its content intact. inPath() exists because
     * init created it.
     */
    override fun createIncomingFile(fileName: String): File {
        return File(inPath(), fileName).apply {
            createNewFile()
        }
    }

    /**
     * The file goes in dirPath/sourceId, and that folder is created first; createPreviewFile takes
     * the same steps.
     */
    override fun createImageFile(dirPath: String, sourceId: String, fileName: String): File {
        val imagePath = makePath(dirPath, sourceId)
        imagePath.toFile().createDirIfNotExist()
        return File(imagePath, fileName).apply {
            createNewFile()
        }
    }

    override fun createPreviewFile(dirPath: String, sourceId: String, fileName: String): File {
        val imagePath = makePath(dirPath, sourceId)
        imagePath.toFile().createDirIfNotExist()
        return File(imagePath, fileName).apply {
            createNewFile()
        }
    }

    override fun createFileInPath(path: String, fileName: String): File {
        path.toFile().createDirIfNotExist()
        return File(path, fileName).apply {
            createNewFile()
        }
    }

    override fun getFilesInPath(path: String): List<File> {
        return path.toFile().listFiles()?.asList() ?: listOf()
    }

    override fun createOutgoingFile(fileName: String): File {
        return File(outPath(), fileName).apply {
            createNewFile()
        }
    }

    /**
     * writeText replaces any existing content. Charset.forName throws if encoding.code is not a
     * charset name the runtime knows.
     */
    override fun createOutgoingFileWithContent(
        fileName: String,
        content: String,
        encoding: Encoding
    ): File {
        val file = File(outPath(), fileName)
        file.writeText(content, Charset.forName(encoding.code))
        return file
    }

    override fun createTemporaryFileWithContent(
        fileName: String,
        content: String,
        encoding: Encoding
    ): File {
        // Writes to the same outgoing folder as createOutgoingFileWithContent, so the file is
        // listed by getOutgoingFiles().
        val file = File(outPath(), fileName)
        file.writeText(content, Charset.forName(encoding.code))
        return file
    }

    override fun getIncomingFiles(): List<File> {
        return inPath().toFile().listFiles()?.asList() ?: listOf()
    }

    override fun deleteFile(file: File): Boolean {
        return file.delete()
    }

    override fun deleteDirectory(directory: File): Boolean {
        // deleteRecursively keeps going past entries it cannot delete and returns false if any
        // remain.
        return directory.deleteRecursively()
    }

    override fun saveFile(file: File) {
        file.startScanAsFile(context)
    }

    override fun getOutgoingFiles(): List<File> {
        return outPath().toFile().listFiles()?.asList() ?: listOf()
    }

    override fun copyPhotosToOutDir(dirFrom: File, dirTo: File): Boolean {
        // Returns false without copying when the source is missing. copyRecursively's default
        // error handler rethrows, so I/O errors come out as exceptions rather than false.
        // overwrite = true replaces files already in dirTo.
        return if (dirFrom.exists()) {
            dirFrom.copyRecursively(dirTo, true)
        } else {
            false
        }
    }

    override fun moveFile(fromFile: File, toFile: File): Boolean {
        // The source is deleted only after the copy succeeds. File.delete removes only a file or
        // an empty directory, so for a non-empty directory the copy stays and the result is false.
        return if (fromFile.copyRecursively(toFile, true)) fromFile.delete() else false
    }

    override fun moveFiles(fromDir: File, toDir: File): Boolean {
        return if (fromDir.exists()) {
            // The whole source tree is removed only after a successful copy; a missing source
            // gives false.
            val result = fromDir.copyRecursively(toDir, true)
            if (result) fromDir.deleteRecursively() else false
        } else false
    }

    override fun writeStringInLogFile(message: String) {
        // Appends to errors.log in the root folder and creates it when absent. If something other
        // than a regular file holds that name, it is deleted and a new file is made.
        val logFile = File(errorLogFilePath())
        if (!logFile.exists()) {
            logFile.createNewFile()
            logFile.startScanAsFile(context)
        } else if (!logFile.isFile) {
            logFile.delete()
            logFile.createNewFile()
            logFile.startScanAsFile(context)
        }
        // FileWriter with append = true adds to the end of the file in the platform default
        // charset, unlike the UTF-8 log writers below.
        val writer = FileWriter(logFile, true)
        try {
            writer.write(message)
            writer.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the file even when the write fails; startScanAsFile then
            // runs after the text is written.
            writer.close()
            logFile.startScanAsFile(context)
        }
    }

    override fun writeCloudLog(name: String, message: String) {
        // Logs go to logs/cloud/<day>/<name>.log, and the day folder is created on first use.
        val logDirPath = todayCloudLogPath()
        val logDir = File(logDirPath)
        logDir.createDirIfNotExist()
        val logFile = File("$logDirPath/$name.log")
        if (!logFile.exists()) {
            logFile.createNewFile()
            logFile.startScanAsFile(context)
        }
        // FileOutputStream with append = false truncates the file. Each call therefore replaces
        // that day's log of the same name with message, encoded as UTF-8.
        val writer = BufferedWriter(
            OutputStreamWriter(
                FileOutputStream(
                    logFile,
                    false
                ),
                Charsets.UTF_8
            )
        )
        try {
            writer.write(message)
            writer.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writer.close()
            logFile.startScanAsFile(context)
        }
    }

    override fun writeExchangeLog(name: String, message: String) {
        // Takes the same steps as writeCloudLog but under logs/network/<day>; each call overwrites
        // that day's file with the same name.
        val logDirPath = todayExchangeLogPath()
        val logDir = File(logDirPath)
        logDir.createDirIfNotExist()
        val logFile = File("$logDirPath/$name.log")
        if (!logFile.exists()) {
            logFile.createNewFile()
            logFile.startScanAsFile(context)
        }
        val writer = BufferedWriter(
            OutputStreamWriter(
                FileOutputStream(
                    logFile,
                    false
                ),
                Charsets.UTF_8
            )
        )
        try {
            writer.write(message)
            writer.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writer.close()
            logFile.startScanAsFile(context)
        }
    }

    /**
     * Only passes the folder to startScanAsDir; nothing is created or listed.
     */
    override fun scanDirToRefresh(dirPath: String) {
        val dir = File(dirPath)
        dir.startScanAsDir(context)
    }
}
