/*
 * Gives the exchange layer its file operations on top of a FileStorage. These cover licence and
 * certificate lookups, incoming exchange files read as lazy flows of parsed CSV lines, outgoing
 * text files written in a chosen encoding, and photo directories that are copied, moved or
 * renamed. Directory paths come from helpers inherited from BaseExchangePathRepository, combined
 * with the root or out path read from the storage. Most methods run inside handleProcess, which
 * turns a thrown Exception into a Left. The CSV flows open their reader when built and close it in
 * onCompletion, so each flow must be collected for the file handle to be released.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.exceptions.WrongExchangeFormatException
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToRepairDocEntityMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToRepairTaskEntityMapper
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToSystemItemMapper
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.toir.RepairDocCsvLine
import com.galnodex.datamobile.toir.domain.entities.toir.SystemCsvLine
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.fillImageBitmapData
import com.galnodex.datamobile.toir.extensions.filename
import com.galnodex.datamobile.toir.extensions.makeFilePath
import com.galnodex.datamobile.toir.extensions.makePath
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onCompletion

/**
 * Licence, certificate, log and a few create calls pass straight through to fileStorage without
 * handleProcess, so exceptions from those calls reach the caller instead of becoming a Left.
 */
class FileRepositoryImpl(
    private val fileStorage: FileStorage,
) : FileRepository, BaseExchangePathRepository() {
    companion object {
        private const val REPAIR_DOC_FILE_OPERATION_LINE = 0
        private const val REPAIR_DOC_FILE_DOC_LINE = 1
    }

    override fun isLifetimeLicenseFileExist(): Boolean =
        fileStorage.isLifetimeLicenseFileExist()

    override fun isCloudLicenseFileExist(): Boolean =
        fileStorage.isCloudLicenseFileExist()

    override fun lifetimeLicenseFile(): File =
        fileStorage.lifetimeLicenseFile()

    override fun cloudLicenseFile(): File =
        fileStorage.cloudLicenseFile()

    override fun getCertificateFiles(): List<File> =
        fileStorage.getCertificateFiles()

    /**
     * Compares the extension case-sensitively with "dm", so "X.DM" does not count; an empty
     * incoming directory yields Right(false).
     */
    override fun areIncomingFilesExist(): Either<Failure, Boolean> =
        handleProcess {
            fileStorage.getIncomingFiles()
                .any { it.extension == "dm" }.toRight()
        }

    /**
     * sorted() orders the File objects by pathname, so files in the same directory are ordered by
     * their leading characters.
     */
    override fun getIncomingFilesByType(exchangeFileType: ExchangeFileType): Either<Failure, List<File>> =
        handleProcess {
            fileStorage.getIncomingFiles()
                .filter { isFilenameMatchesIncomingFilePattern(exchangeFileType, it.name) }
                .sorted()
                .toRight()
        }

    override fun isFilenameMatchesIncomingFilePattern(
        exchangeFileType: ExchangeFileType,
        name: String
    ): Boolean {
        // The name must match as a whole. The parts are a run of non-letters, then an underscore
        // plus the type's name part, then non-letters, then a character and "dm". Taking "abc" as
        // the name part, "0012_abc.dm" matches, while "0012_abc_x.dm" does not because of the
        // letter x.
        val pattern = "([^a-zA-Z]*)(_${exchangeFileType.fileNamePart})([^a-zA-Z]*).dm"
        return name.matches(pattern.toRegex())
    }

    override fun getSystemCsvLineFlow(exchangeFile: File): Either<Failure, Flow<SystemCsvLine>> =
        handleProcess {
            // The stream is opened here, inside handleProcess, so a missing file becomes a Left.
            // Mapper exceptions are thrown only later while the flow is collected, outside
            // handleProcess.
            val bufferedReader =
                BufferedReader(InputStreamReader(FileInputStream(exchangeFile), Charsets.UTF_8))
            // lineSequence may be iterated only once, so the returned flow can be collected a
            // single time.
            val lines = bufferedReader.lineSequence()
            // A new CsvToSystemItemMapper is created for every line, and lines are read only as
            // the collector asks for them.
            lines.map { CsvToSystemItemMapper().map(it) }
                .asFlow()
                .cancellable()
                .onCompletion { bufferedReader.close() }.toRight()
        }

    override fun <T> getCsvLineFlow(
        exchangeFile: File,
        mapper: CsvToEntityMapper<T>
    ): Either<Failure, Flow<CsvLine<T>>> =
        handleProcess {
            val bufferedReader =
                BufferedReader(InputStreamReader(FileInputStream(exchangeFile), Charsets.UTF_8))
            val lines = bufferedReader.lineSequence()
            lines.mapIndexed { index, line -> mapCsvLine(index, line, mapper) }
                .asFlow()
                .cancellable()
                .onCompletion { bufferedReader.close() }.toRight()
        }

    /**
     * Turns one line of a generic exchange file into a CsvLine. Index 0 is read as the operation
     * header and any other index goes to the supplied mapper. A bad line becomes a result value
     * instead of an exception, so the flow keeps going past it.
     */
    private fun <T> mapCsvLine(index: Int, line: String, mapper: CsvToEntityMapper<T>): CsvLine<T> =
        if (index == 0) {
            // The operation code is what remains after dropping identifier characters
            val operationCode = line.filterNot { Character.isJavaIdentifierPart(it) }
            // When byCode finds no operation for the remaining text, a WrongFileOperation is
            // emitted and later lines are still mapped.
            ExchangeFileOperationType.byCode(operationCode)
                ?.let { CsvLine.FileOperation(it) }
                ?: CsvLine
                    .WrongFileOperation(WrongExchangeFormatException("Wrong file operation"))
        } else {
            try {
                mapper.map(line)
            } catch (e: Exception) {
                // The raw line is kept so the caller can report which item failed to parse.
                CsvLine.WrongItem(line)
            }
        }

    override fun deleteFile(file: File): Either<Failure, Boolean> =
        handleProcess {
            fileStorage.deleteFile(file).toRight()
        }

    override fun deleteDirectory(directory: File): Either<Failure, Boolean> =
        handleProcess {
            fileStorage.deleteDirectory(directory).toRight()
        }

    override fun deleteNetworkLogs(): Either<Failure, Boolean> =
        handleProcess {
            // Removes the whole logs directory resolved from the storage's logs path, not
            // individual files.
            fileStorage.deleteDirectory(fileStorage.logsPath().toFile()).toRight()
        }

    override fun createIncomingFile(fileName: String): File =
        fileStorage.createIncomingFile(fileName)

    override fun createImageFile(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        fileName: String
    ): Either<Failure, File> =
        handleProcess {
            // The target directory depends on the book source and lies under the storage root.
            // sourceId and fileName are passed on unchanged.
            fileStorage.createImageFile(
                getImageDirByImageSource(imageSource, fileStorage.rootPath()),
                sourceId,
                fileName
            ).toRight()
        }

    override fun createPreviewFile(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String,
        fileName: String
    ): Either<Failure, File> =
        handleProcess {
            fileStorage.createPreviewFile(
                getPreviewDirByImageSource(imageSource, fileStorage.rootPath()),
                sourceId,
                fileName
            ).toRight()
        }

    override fun saveFile(tempFile: File): Either<Failure, Boolean> =
        handleProcess {
            // The result of saveFile is not checked; the method returns true unless saveFile
            // throws.
            fileStorage.saveFile(tempFile)
            true.toRight()
        }

    override fun unloadOperationLogFile(
        operationSource: ExchangeItemSource.OperationItem,
        fileName: String,
        content: List<String>,
        encoding: Encoding
    ): Either<Failure, Boolean> =
        handleProcess {
            // The log goes into a directory chosen by the operation source under the out path.
            val dirPath = getOperationLogUnloadDir(operationSource, fileStorage.outPath())
            val file = fileStorage.createFileInPath(dirPath, fileName)
            // Charset.forName throws for an unknown encoding code, and handleProcess turns that
            // into a Left. use closes the writer even when writing fails.
            file.bufferedWriter(charset = Charset.forName(encoding.code)).use { out ->
                content.forEachIndexed { index, string ->
                    if (index != 0) {
                        // Lines are separated by the platform line separator and there is no
                        // trailing newline. For example, ["a","b"] becomes "a", separator, "b",
                        // and empty content leaves an empty file.
                        out.newLine()
                    }
                    out.write(string)
                }
                out.flush()
            }
            // The file is passed to saveFile only after the writer is closed, so the storage sees
            // the complete content.
            fileStorage.saveFile(file)
            true.toRight()
        }

    override fun saveStringsToOutgoingFile(
        content: List<String>,
        fileName: String,
        encoding: Encoding
    ): Either<Failure, Boolean> =
        handleProcess {
            // If timestampInSeconds returned 1000 and fileName were "orders", the file would be
            // named "1000_orders.dmu".
            val fileNameWithTimestamp = "${timestampInSeconds()}_$fileName.dmu"
            val file = fileStorage.createOutgoingFile(fileNameWithTimestamp)

            file.bufferedWriter(charset = Charset.forName(encoding.code)).use { out ->
                content.forEachIndexed { index, string ->
                    if (index != 0) {
                        out.newLine()
                    }
                    out.write(string)
                }
                out.flush()
            }

            fileStorage.saveFile(file)
            true.toRight()
        }

    override fun getOutgoingFiles(): Either<Failure, List<File>> =
        handleProcess {
            // Only ".dmu" files are returned, which is the extension saveStringsToOutgoingFile
            // adds.
            fileStorage.getOutgoingFiles().filter { it.extension == "dmu" }.toRight()
        }

    override fun getOperationLogOutgoingFiles(operationSource: ExchangeItemSource.OperationItem): Either<Failure, List<File>> =
        handleProcess {
            val dirPath = getOperationLogUnloadDir(operationSource, fileStorage.outPath())
            fileStorage.getFilesInPath(dirPath).toRight()
        }

    override fun getBookImagesDirectoryByImageSource(imageSource: ExchangeItemSource.BookItem): Either<Failure, File> =
        handleProcess {
            getImageDirByImageSource(imageSource, fileStorage.rootPath()).toFile().toRight()
        }

    override fun copyPhotosToOutDir(
        operationId: String,
        operationSource: ExchangeItemSource.OperationItem
    ): Either<Failure, Boolean> =
        handleProcess {
            // The source is the operation's image directory for this operationId, and the target
            // is that operation's unload image directory under the out path.
            val photosDir = getImagePathByImageSource(
                imageSource = operationSource,
                sourceId = operationId
            ).toFile()
            val outDir =
                getOperationLogImageUnloadDir(operationSource, fileStorage.outPath(), operationId)
                    .toFile()
            fileStorage.copyPhotosToOutDir(
                photosDir,
                outDir
            ).toRight()
        }

    override fun moveChecklistPhotoToOutDir(photo: ChecklistPhoto): Either<Failure, Boolean> =
        handleProcess {
            val photoFile = photo.path.toFile()
            // The destination is the checklist log's unload image directory plus the photo's own
            // file name. The other move methods below differ only in the source type and the id
            // they use.
            val outFile = getOperationLogImageUnloadDir(
                ExchangeItemSource.OperationItem.ToirChecklistLog,
                fileStorage.outPath(),
                photo.checklistLogId
            ).makeFilePath(photo.filename)
            fileStorage.moveFile(photoFile, outFile).toRight()
        }

    override fun moveDefectPhotoToOutDir(photo: DefectPhoto): Either<Failure, Boolean> =
        handleProcess {
            val photoFile = photo.path.toFile()
            val outFile = getOperationLogImageUnloadDir(
                ExchangeItemSource.OperationItem.ToirDefectLog,
                fileStorage.outPath(),
                photo.defectLogId
            ).makeFilePath(photo.filename)
            fileStorage.moveFile(photoFile, outFile).toRight()
        }

    override fun moveOperatePhotoToOutDir(photo: OperatePhoto): Either<Failure, Boolean> =
        handleProcess {
            val photoFile = photo.path.toFile()
            val outFile = getOperationLogImageUnloadDir(
                ExchangeItemSource.OperationItem.ToirOperateLog,
                fileStorage.outPath(),
                photo.operateLogId
            ).makeFilePath(photo.filename)
            fileStorage.moveFile(photoFile, outFile).toRight()
        }

    override fun moveRepairPhotoToOutDir(photo: RepairPhoto): Either<Failure, Boolean> =
        handleProcess {
            val photoFile = photo.path.toFile()
            val outFile = getOperationLogImageUnloadDir(
                ExchangeItemSource.OperationItem.ToirRepairLog,
                fileStorage.outPath(),
                photo.repairDocId
            ).makeFilePath(photo.filename)
            fileStorage.moveFile(photoFile, outFile).toRight()
        }

    override fun updatePhotosId(
        oldId: String,
        newId: String,
        operationSource: ExchangeItemSource.OperationItem
    ): Either<Failure, Boolean> {
        // The listing and renames below run outside handleProcess, so an exception here reaches
        // the caller. A missing directory gives an empty list.
        val updateDirs = getOperationLogImageUnloadDir(operationSource, fileStorage.outPath())
            .toFile().listFiles()?.asList().orEmpty()

        var isUpdated = false
        // Only the first entry whose name starts with oldId is renamed, even if several match.
        updateDirs.firstOrNull { file -> file.nameWithoutExtension.startsWith(oldId) }
            ?.let { dir ->
                dir.listFiles()?.forEach { file ->
                    val newName = file.name.replace(oldId, newId)
                    // Files are renamed before their directory because renaming the directory
                    // first would change their parent path.
                    file.renameTo((file.parent ?: "").makePath(newName).toFile())
                }
                val newName = dir.name.replace(oldId, newId)
                dir.renameTo((dir.parent ?: "").makePath(newName).toFile())
                // The renameTo results are ignored, so this is true once a matching directory is
                // found, even if a rename failed.
                isUpdated = true
            }

        return handleProcess {
            isUpdated.toRight()
        }
    }

    override fun verifyAppDirs(): Either<Failure, UseCase.None> =
        fileStorage.verifyAppDirs()

    override fun writeStringInLogFile(message: String) {
        fileStorage.writeStringInLogFile(message)
    }

    override fun writeCloudLog(name: String, message: String) {
        fileStorage.writeCloudLog(name, message)
    }

    override fun writeExchangeLog(name: String, message: String) {
        fileStorage.writeExchangeLog(name, message)
    }

    override fun getRepairDocsCsvLineFlow(exchangeFile: File): Either<Failure, Flow<RepairDocCsvLine>> =
        handleProcess {
            val bufferedReader =
                BufferedReader(InputStreamReader(FileInputStream(exchangeFile), Charsets.UTF_8))
            val lines = bufferedReader.lineSequence()
            lines.mapIndexed { index, line ->
                when (index) {
                    REPAIR_DOC_FILE_OPERATION_LINE -> {
                        // The operation code is what remains after dropping identifier characters
                        val operationCode = line.filterNot { Character.isJavaIdentifierPart(it) }
                        ExchangeFileOperationType.byCode(operationCode)
                            ?.let { RepairDocCsvLine.FileOperation(it) }
                            ?: RepairDocCsvLine
                                .WrongFileOperation(WrongExchangeFormatException("Wrong RepairDoc file operation"))
                    }
                    REPAIR_DOC_FILE_DOC_LINE -> {
                        try {
                            CsvToRepairDocEntityMapper().map(line)
                        } catch (e: Exception) {
                            RepairDocCsvLine
                                .Error(WrongExchangeFormatException("Wrong RepairDoc format"))
                        }
                    }
                    else -> {
                        try {
                            RepairDocCsvLine.RepairTask(CsvToRepairTaskEntityMapper().map(line))
                        } catch (e: Exception) {
                            RepairDocCsvLine
                                .Error(WrongExchangeFormatException("Wrong RepairDoc format"))
                        }
                    }
                }
            }.asFlow()
                .cancellable()
                .onCompletion { bufferedReader.close() }.toRight()
        }

    /**
     * Not wrapped in handleProcess. The directory is resolved from the source, docId and sourceId,
     * and each listed image gets sourceId as its artID.
     */
    override fun getImages(
        imageSource: ExchangeItemSource,
        sourceId: String,
        docId: String?
    ): List<Image> =
        getImagesFromDirectoryById(getImagePathByImageSource(imageSource, docId, sourceId), sourceId)

    override fun getImageByPath(path: String): Image? {
        val fileOrNull: File? = path.toFile()
        // A null or non-existent path yields null instead of a Left.
        return if (fileOrNull?.exists() == true) {
            Image().apply {
                this.path = fileOrNull.path
                // Everything before the last dot is kept, so a filename "a.b.jpg" gives the id
                // "a.b".
                id = filename.substringBeforeLast(".")
                fillImageBitmapData()
            }
        } else {
            null
        }
    }

    override fun getPreviews(
        imageSource: ExchangeItemSource.BookItem,
        sourceId: String
    ): List<Image> =
        getImagesFromDirectoryById(
            getPreviewDirByImageSource(imageSource, fileStorage.rootPath(), sourceId),
            sourceId
        )

    override fun createOutgoingFileWithContent(fileName: String, content: String, encoding: Encoding): File =
        fileStorage.createOutgoingFileWithContent(fileName, content, encoding)

    override fun createTemporaryFileWithContent(fileName: String, content: String, encoding: Encoding): File =
        fileStorage.createTemporaryFileWithContent(fileName, content, encoding)

    override fun getImagePathByImageSource(
        imageSource: ExchangeItemSource,
        docId: String?,
        sourceId: String?
    ): String =
        getImageDirByImageSource(imageSource, fileStorage.rootPath(), sourceId, docId)

    override fun emulatorResponsePath(): String =
        fileStorage.emulatorResponsePath()

    /**
     * Lists the images in one directory. A missing directory yields an empty list, and only
     * lower-case png, jpg and jpeg extensions are accepted.
     */
    private fun getImagesFromDirectoryById(dirPath: String, sourceId: String): List<Image> {
        val result = mutableListOf<Image>()
        val dirPathOrNull = dirPath.toFile()?.takeIf { it.exists() } ?: return result
        dirPathOrNull.listFiles { file -> file.extension in listOf("png", "jpg", "jpeg") }
            .orEmpty().forEach { file ->
                val image = Image().also {
                    // Here the id stops at the first dot, so "a.b.jpg" gives "a", unlike
                    // getImageByPath. A name that starts with a dot has index 0 and keeps its full
                    // name.
                    if (file.name.indexOf(".") > 0) {
                        it.id = file.name.substring(0, file.name.indexOf("."))
                    } else {
                        it.id = file.name
                    }
                    it.path = file.path
                    it.artID = sourceId
                }
                result.add(image)
            }
        return result
    }

    /**
     * Runs the work at once and catches Exception but not Error. It prints the trace and reports
     * every cause as OpenFileError. For flow-returning methods it covers only building the flow,
     * not collecting it.
     */
    private fun <T> handleProcess(invokeFunction: () -> Either<Failure, T>): Either<Failure, T> {
        return try {
            invokeFunction.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            Either.Left(Failure.Exchange.Local.OpenFileError(e))
        }
    }
}
