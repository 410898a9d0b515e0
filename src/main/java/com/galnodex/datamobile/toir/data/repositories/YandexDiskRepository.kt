/*
 * Declares transfers between local files and a remote exchange store. It covers downloading single
 * files, uploading operation logs, book images and log images, deleting logs, and listing preview
 * and image folders and their files by source id. Most calls return an Either of Failure and
 * result, while defaultDirs returns its list directly. The two suspend calls work on batches and
 * emit LoadingProgress into a MutableSharedFlow supplied by the caller.
 */
package com.galnodex.datamobile.toir.data.repositories

import com.galnodex.component.exchange.ExchangeItem
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow

interface YandexDiskRepository {

  fun downloadFile(source: ExchangeItem.File, destination: File): Either<Failure, Boolean>

  fun unloadOperationLogFile(operationSource: ExchangeItemSource.OperationItem, operationId: String? = null, file: File, isDeleteFile: Boolean = false): Either<Failure, Boolean>
  fun unloadBookImageFile(imageSource: ExchangeItemSource.BookItem, imageId: String, file: File, isDeleteFile: Boolean = false): Either<Failure, Boolean>
  fun unloadOperationLogImageFile(operationSource: ExchangeItemSource.OperationItem, operationId: String? = null, file: File, isDeleteFile: Boolean = false): Either<Failure, Boolean>
  fun deleteOperationLogFile(fileName: String, operationSource: ExchangeItemSource.OperationItem): Either<Failure, Boolean>
  fun getPreviewDirs(imageSource: ExchangeItemSource.BookItem): Either<Failure, List<ExchangeItem.Folder>>
  fun getPreviewFilesById(imageSource: ExchangeItemSource.BookItem, sourceId: String): Either<Failure, List<ExchangeItem.File>>
  fun getImageDirs(imageSource: ExchangeItemSource.BookItem): Either<Failure, List<ExchangeItem.Folder>>
  fun getImageFilesById(imageSource: ExchangeItemSource.BookItem, sourceId: String): Either<Failure, List<ExchangeItem.File>>
  fun defaultDirs(): List<ExchangeItem.Folder>

  /**
   * fileType may be null, and the caller collects the passed flow to follow the download's
   * progress.
   */
  suspend fun downloadIncomingFilesToLocalDir(
    progressListener: MutableSharedFlow<LoadingProgress>,
    fileType: ExchangeFileType?
  ): Either<Failure, Boolean>

  /**
   * Reports only success or a Failure, with progress sent through progressListener as the upload
   * runs.
   */
  suspend fun unloadExchangeFiles(
    progressListener: MutableSharedFlow<LoadingProgress>
  ): Either<Failure, UseCase.None>
}
