/*
 * Declares the file-system side of data exchange. It covers temporary, incoming and outgoing
 * files, incoming exchange files listed by type, photos moved or copied into the outgoing
 * directory, item images and previews, CSV exchange files read as streams of parsed lines, license
 * files and log writing. Most methods report errors through Either<Failure, T>. Several others
 * return File, String, Boolean, lists or nothing directly, so their failures cannot arrive as a
 * Failure value.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.mappers.CsvToEntityMapper
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.toir.RepairDocCsvLine
import com.galnodex.datamobile.toir.domain.entities.toir.SystemCsvLine
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.IOException

interface FileRepository {
    /**
     * Returns a plain File rather than Either, so a failure cannot be reported as a Failure. The
     * encoding argument decides how content is turned into bytes.
     */
    fun createTemporaryFileWithContent(fileName: String, content: String, encoding: Encoding): File
    fun createOutgoingFileWithContent(fileName: String, content: String, encoding: Encoding): File
    fun deleteFile(file: File): Either<Failure, Boolean>
    fun deleteDirectory(directory: File): Either<Failure, Boolean>
    fun verifyAppDirs(): Either<Failure, UseCase.None>
    fun getIncomingFilesByType(exchangeFileType: ExchangeFileType): Either<Failure, List<File>>
    fun moveRepairPhotoToOutDir(photo: RepairPhoto): Either<Failure, Boolean>
    fun moveDefectPhotoToOutDir(photo: DefectPhoto): Either<Failure, Boolean>
    fun moveOperatePhotoToOutDir(photo: OperatePhoto): Either<Failure, Boolean>
    fun moveChecklistPhotoToOutDir(photo: ChecklistPhoto): Either<Failure, Boolean>
    @Throws(IOException::class)
    fun createIncomingFile(fileName: String): File
    fun getOutgoingFiles(): Either<Failure, List<File>>
    fun writeStringInLogFile(message: String)
    fun createImageFile(imageSource: ExchangeItemSource.BookItem, sourceId: String, fileName: String): Either<Failure, File>
    /**
     * docId and sourceId default to null, so callers may pass imageSource alone.
     */
    fun getImagePathByImageSource(imageSource: ExchangeItemSource, docId: String? = null, sourceId: String? = null): String
    fun getImages(imageSource: ExchangeItemSource, sourceId: String, docId: String? = null): List<Image>
    /**
     * Narrower than getImages: previews accept only a BookItem source and take no docId.
     */
    fun getPreviews(imageSource: ExchangeItemSource.BookItem, sourceId: String): List<Image>
    /**
     * Returns null rather than a Failure when no Image is produced for the path.
     */
    fun getImageByPath(path: String): Image?
    fun getBookImagesDirectoryByImageSource(imageSource: ExchangeItemSource.BookItem): Either<Failure, File>
    fun unloadOperationLogFile(operationSource: ExchangeItemSource.OperationItem, fileName: String, content: List<String>, encoding: Encoding): Either<Failure, Boolean>

    fun getSystemCsvLineFlow(exchangeFile: File): Either<Failure, Flow<SystemCsvLine>>
    fun getRepairDocsCsvLineFlow(exchangeFile: File): Either<Failure, Flow<RepairDocCsvLine>>
    /**
     * Generic form of the two methods above, where the mapper turns each CSV line into T. The
     * Either is settled when the method returns, but lines are produced only as the Flow is
     * collected. The Either therefore cannot reflect problems found in lines read later.
     */
    fun <T> getCsvLineFlow(exchangeFile: File, mapper: CsvToEntityMapper<T>): Either<Failure, Flow<CsvLine<T>>>
    fun saveFile(tempFile: File): Either<Failure, Boolean>

    fun cloudLicenseFile(): File
    fun isCloudLicenseFileExist(): Boolean
    fun areIncomingFilesExist(): Either<Failure, Boolean>

    fun getCertificateFiles(): List<File>
    /**
     * Returns a plain Boolean for checking a name against the incoming pattern of the given file
     * type, with no Either.
     */
    fun isFilenameMatchesIncomingFilePattern(exchangeFileType: ExchangeFileType, name: String): Boolean
    fun createPreviewFile(imageSource: ExchangeItemSource.BookItem, sourceId: String, fileName: String): Either<Failure, File>

    fun lifetimeLicenseFile(): File
    fun isLifetimeLicenseFileExist(): Boolean

    fun updatePhotosId(oldId: String, newId: String, operationSource: ExchangeItemSource.OperationItem): Either<Failure, Boolean>
    fun copyPhotosToOutDir(operationId: String, operationSource: ExchangeItemSource.OperationItem): Either<Failure, Boolean>

    fun getOperationLogOutgoingFiles(operationSource: ExchangeItemSource.OperationItem): Either<Failure, List<File>>
    fun saveStringsToOutgoingFile(content: List<String>, fileName: String, encoding: Encoding): Either<Failure, Boolean>
    fun emulatorResponsePath(): String
    fun deleteNetworkLogs(): Either<Failure, Boolean>
    fun writeCloudLog(name: String, message: String)
    fun writeExchangeLog(name: String, message: String)
}
