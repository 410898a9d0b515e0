/*
 * Backs up the app's whole data directory as one zip archive. The zip is built in the cache
 * directory, handed to FileStorage.saveZipFileToDownloadFolder, and a media scan is then started
 * on the saved copy. run chains getFilesToUnload, moveFilesToZipFile and unloadZipFileWithLocal
 * through Either, stopping at the first Left. performZipFiles walks directories recursively,
 * writing one entry per directory and per file under the prefix it is given. zipFile streams each
 * file's bytes into its entry.
 */
package com.galnodex.datamobile.toir.domain.usecases.db

import android.content.Context
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.extensions.startScanAsFile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BackupDataUseCase(
    private val context: Context,
    private val fileStorage: FileStorage,
) : UseCase<Boolean, BackupDataUseCase.Params>() {

    class Params

    /**
     * Zips the app data directory into the cache and copies it to the Downloads folder. The cached
     * zip is deleted only when that copy succeeds. A thrown exception becomes BackupError and a
     * failed zip or copy is returned as its failure; otherwise the result is true.
     */
    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return try {
            // The name carries a timestamp down to the second, so two backups started in the same
            // second reuse the same path and the later one overwrites it.
            val cachedZipFile = getCachedZipFile()
            val zipResult = when (val filesToBackup = getFilesToUnload()) {
                is Either.Left -> Either.Left(filesToBackup.a)
                is Either.Right -> moveFilesToZipFile(filesToBackup.b, cachedZipFile)
            }
            val unloadResult = when (zipResult) {
                is Either.Left -> Either.Left(zipResult.a)
                is Either.Right -> unloadZipFileWithLocal(zipResult.b)
            }
            if (unloadResult is Either.Right) {
                clearCache(listOf(cachedZipFile))
            }
            if (unloadResult is Either.Left) Either.Left(unloadResult.a) else true.toRight()
        } catch (e: Exception) {
            Failure.Feature.BackupError(e).toLeft()
        }
    }

    private fun getCachedZipFile() = File(
        context.cacheDir,
        "toir_backup_%s.zip".format(
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
        )
    )

    /**
     * Maps each root to zip to the entry prefix it goes under. The only root is the data directory
     * with prefix "system/", so a file dataDir/databases/a.db becomes entry
     * "system/databases/a.db".
     */
    private fun getFilesToUnload(): Either<Failure, MutableMap<File, String>> {
        val filesToUnload = mutableMapOf<File, String>()
        filesToUnload[File(context.applicationInfo.dataDir)] = "system${File.separator}"

        return filesToUnload.toRight()
    }

    @Throws(IOException::class)
    private fun moveFilesToZipFile(
        files: MutableMap<File, String>,
        cachedZipFile: File,
    ): Either<Failure, File> {
        // use closes the stream, which writes the archive's central directory; an IOException from
        // any entry propagates to run's catch.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(cachedZipFile))).use { zipOut ->
            for (file in files.entries) {
                performZipFiles(zipOut, file.key, file.value)
            }
        }
        return cachedZipFile.toRight()
    }

    @Throws(IOException::class)
    private fun performZipFiles(
        zipOut: ZipOutputStream,
        sourceFile: File,
        parentDirPath: String,
    ) {
        if (sourceFile.isDirectory) {
            // An empty prefix falls back to the directory's own name, e.g. directory "files"
            // becomes "files/".
            var path = parentDirPath
            if (parentDirPath.isEmpty()) {
                path = sourceFile.name + File.separator
            }
            // listFiles returns null on an I/O error, in which case this directory contributes no
            // entries.
            sourceFile.listFiles()?.let { listFiles ->
                // Skip cache, no-backup and native library directories
                val filesToZip = mutableListOf<File>().apply {
                    // Matching is on exact absolute paths, so it drops only the cache, no_backup
                    // and lib directories themselves, which keeps the zip being written out of its
                    // own input.
                    listFiles.forEach { file ->
                        if (file.name != "toir_backup_%s.zip"
                            && file.absolutePath != context.cacheDir.absolutePath
                            && file.absolutePath != context.noBackupFilesDir.absolutePath
                            && file.absolutePath != "${context.applicationInfo.dataDir}/lib"
                        ) {
                            add(file)
                        }
                    }
                }
                filesToZip.forEach { fileToZip ->
                    if (fileToZip.isDirectory) {
                        // The trailing separator makes ZipEntry treat the name as a directory, and
                        // the same string is passed down as the children's prefix.
                        val dirPath = "${path}${fileToZip.name}${File.separator}"
                        val entry = ZipEntry(dirPath)
                        entry.time = fileToZip.lastModified()
                        entry.size = fileToZip.length()
                        zipOut.putNextEntry(entry)
                        performZipFiles(zipOut, fileToZip, dirPath)
                    } else {
                        val filePath: String = (path + fileToZip.name)
                        zipFile(zipOut, fileToZip, filePath)
                    }
                }
            }
        } else {
            // When a root is a plain file, an empty prefix names the entry after the file itself.
            val path = if (parentDirPath.isEmpty()) {
                sourceFile.name
            } else {
                parentDirPath
            }
            zipFile(zipOut, sourceFile, path)
        }
    }

    @Throws(IOException::class)
    private fun zipFile(zipOut: ZipOutputStream, fileToZip: File, path: String) {
        // The file is opened before its entry is created, so an unreadable file throws before any
        // partial entry exists and fails the whole backup.
        FileInputStream(fileToZip).use { fis ->
            BufferedInputStream(fis).use { bis ->
                val entry = ZipEntry(path)
                entry.time = fileToZip.lastModified()
                entry.isDirectory
                // ZipOutputStream compares this size with the bytes actually written when the
                // entry closes, so a file that changes length during the copy raises a
                // ZipException.
                entry.size = fileToZip.length()
                // Opening a new entry implicitly closes the previous one.
                zipOut.putNextEntry(entry)
                bis.copyTo(zipOut, 2048)
            }
        }
    }

    /**
     * On success it starts a scan on the saved file and returns that file's absolute path; a Left
     * from FileStorage is passed through unchanged.
     */
    private fun unloadZipFileWithLocal(zipFile: File): Either<Failure, String> =
        when (val saveResult = fileStorage.saveZipFileToDownloadFolder(zipFile)) {
            is Either.Left -> Either.Left(saveResult.a)
            is Either.Right -> {
                saveResult.b.startScanAsFile(context)
                saveResult.b.absolutePath.toRight()
            }
        }

    /**
     * Deletes each file that still exists, ignores delete's boolean result, and always returns
     * Right.
     */
    private fun clearCache(filesToRemove: List<File>): Either<Failure, None> {
        filesToRemove.forEach { file ->
            if (file.exists()) {
                file.delete()
            }
        }
        return None.toRight()
    }
}
